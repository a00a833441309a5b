package cn.teltanex.chemist.me.entity;

public class GetUrlEntity {
	private Url url;

	/**
	 * @return the url
	 */
	public Url getUrl() {
		return url;
	}

	/**
	 * @param url
	 *            the url to set
	 */
	public void setUrl(Url url) {
		this.url = url;
	}

	/**
	 * Inner class, not static, so each instance needs an enclosing GetUrlEntity.
	 */
	public class Url {
		private String url;

		/**
		 * @return the url
		 */
		public String getUrl() {
			return url;
		}

		/**
		 * @param url
		 *            the url to set
		 */
		public void setUrl(String url) {
			this.url = url;
		}
	}

}
