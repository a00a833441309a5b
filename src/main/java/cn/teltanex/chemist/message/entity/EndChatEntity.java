/*
 * Carries an id wrapped in the inner ImId class, so callers read the string as
 * getImId().getImId().
 */
package cn.teltanex.chemist.message.entity;

public class EndChatEntity {
    private ImId imId;

    public ImId getImId() {
        return imId;
    }

    public void setImId(ImId imId) {
        this.imId = imId;
    }

    /**
     * ImId is a non-static inner class, so outside code must create it through an EndChatEntity
     * instance, as outer.new ImId().
     */
    public class ImId {

        private String imId;

        public String getImId() {
            return imId;
        }

        public void setImId(String imId) {
            this.imId = imId;
        }
    }
}
