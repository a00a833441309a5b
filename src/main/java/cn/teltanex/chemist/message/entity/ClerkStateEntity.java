/*
 * Wraps one nested Status holding a status string, a reason, an intro and a url. All fields are
 * private with getters only, so they read null unless filled elsewhere.
 */
package cn.teltanex.chemist.message.entity;

public class ClerkStateEntity {
	private Status status;

	public Status getStatus() {
		return status;
	}

	public static class Status {
		private String status;
		private String reason;
		private String intro;
		private String url;

		public String getStatus() {
			return status;
		}

		public String getReason() {
			return reason;
		}

		public String getIntro() {
			return intro;
		}

		public String getUrl() {
			return url;
		}
	}
}
