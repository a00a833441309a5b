package cn.teltanex.chemist;

/**
 * Maps three raw resource names to IDs 0x7f050000 through 0x7f050002 in name order.
 */
public final class R$raw {
    public static final int beep=0x7f050000;//声音
    public static final int citys=0x7f050001;//城市
    public static final int order_sound=0x7f050002;//订单声音

}
