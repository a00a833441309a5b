package cn.teltanex.chemist.pubblico.common;

/**
 * Receives the path of a picture taken or picked through PhotoPicker.
 */
public interface PhotoListener {
    void onPhotoSelected(String path);
}
