package cn.teltanex.chemist.pubblico.entity;

/**
 * One picture of an album: its MediaStore id, its "file://" uri and its absolute path.
 */
public class PhotoInfo {

	private int image_id;
	private String path_file;
	private String path_absolute;

	public void setImage_id(int image_id) {
		this.image_id = image_id;
	}

	public void setPath_file(String path_file) {
		this.path_file = path_file;
	}

	public String getPath_absolute() {
		return path_absolute;
	}

	public void setPath_absolute(String path_absolute) {
		this.path_absolute = path_absolute;
	}

}
