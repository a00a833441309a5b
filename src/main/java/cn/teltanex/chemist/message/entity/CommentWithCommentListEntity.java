/*
 * A read-only list in which each entry pairs a post (feedId, feedUrl, feedContent) with a
 * nickname, avatar, time and a second content text. Only getters are provided, so entries cannot
 * be changed after they are filled.
 */
package cn.teltanex.chemist.message.entity;

import java.util.List;

/**
 * Answer of weibo/myCommentFeedListS. The list key is feedList, as in weibo/feedList
 * (CommunityListEntity).
 */
public class CommentWithCommentListEntity {
	/**
	 * This stays null when nothing filled it, so a caller must check it before iterating.
	 */
	private List<CommentWithComment> feedList;

	public List<CommentWithComment> getFeedList() {
		return feedList;
	}

	public static class CommentWithComment {
		private String feedId;
		private String nickname;
		private String avatar;
		private String feedUrl;
		private String feedContent;
		private String time;
		private String content2;

		public String getFeedId() {
			return feedId;
		}

		public String getNickname() {
			return nickname;
		}

		public String getAvatar() {
			return avatar;
		}

		public String getFeedUrl() {
			return feedUrl;
		}

		public String getFeedContent() {
			return feedContent;
		}

		public String getTime() {
			return time;
		}

		public String getContent2() {
			return content2;
		}
	}
}
