/*
 * Lookup table from EMNotifierEvent.Event ordinals to the case numbers 1 to 5. A switch can then
 * branch on fixed numbers whatever order the library declares its constants in.
 */
package cn.teltanex.chemist.pubblico.activity;

import com.easemob.EMNotifierEvent;

/**
 * Maps EMNotifierEvent.Event constants to switch case indices.
 */
class NotifierEventMapping {

    /**
     * Sized to the enum's length at run time; ordinals not set below stay 0.
     */
    static final int[] $SwitchMap$com$easemob$EMNotifierEvent$Event = new int[EMNotifierEvent.Event.values().length];

    static {
        // Each assignment is wrapped so that a constant absent from the library at run time leaves
        // its slot at 0 instead of failing class initialisation.
        try {
            $SwitchMap$com$easemob$EMNotifierEvent$Event[EMNotifierEvent.Event.EventOfflineMessage.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$easemob$EMNotifierEvent$Event[EMNotifierEvent.Event.EventNewMessage.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$easemob$EMNotifierEvent$Event[EMNotifierEvent.Event.EventNewCMDMessage.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$easemob$EMNotifierEvent$Event[EMNotifierEvent.Event.EventReadAck.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$easemob$EMNotifierEvent$Event[EMNotifierEvent.Event.EventDeliveryAck.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
    }
}
