package cn.teltanex.chemist;

/**
 * Maps one mipmap resource name to ID 0x7f030000, index zero.
 */
public final class R$mipmap {
    public static final int ic_launcher=0x7f030000;//app logo
}
