/*
 * A page of community posts, each carrying its id, author uid, nickname and avatar, text, tag id
 * and name, time, comment count, attached urls and isDigg state. Only isDigg and diggCount have
 * setters, so they are the only parts of a loaded post that can change afterwards.
 */
package cn.teltanex.chemist.message.entity;

import java.util.List;

public class CommunityListEntity {
	private List<Post> feedList;

	public List<Post> getFeedList() {
		return feedList;
	}

	public static class Post {
		private String feedId;
		private String uid;
		private String content;
		private String tagId;
		private String isDigg;
		private String diggCount;
		private List<Url> urlList;
		private String nickname;
		private String avatar;
		private String time;
		private String tagName;
		private String commentNum;

		public String getFeedId() {
			return feedId;
		}

		public String getUid() {
			return uid;
		}

		public String getContent() {
			return content;
		}

		public String getTagId() {
			return tagId;
		}

		public String getIsDigg() {
			return isDigg;
		}

		/**
		 * This goes with setDiggCount: changing one without the other leaves the flag and the
		 * count out of step.
		 */
		public void setIsDigg(String isDigg) {
			this.isDigg = isDigg;
		}

		public String getDiggCount() {
			return diggCount;
		}

		public void setDiggCount(String diggCount) {
			this.diggCount = diggCount;
		}

		public List<Url> getUrlList() {
			return urlList;
		}

		public String getNickname() {
			return nickname;
		}

		public String getAvatar() {
			return avatar;
		}

		public String getTime() {
			return time;
		}

		public String getTagName() {
			return tagName;
		}

		public String getCommentNum() {
			return commentNum;
		}

		/**
		 * Each attached item holds a single url string, and urlList stays null when it was never
		 * filled.
		 */
		public static class Url {
			private String url;

			public String getUrl() {
				return url;
			}
		}
	}
}
