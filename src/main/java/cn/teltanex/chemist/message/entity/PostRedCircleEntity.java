/*
 * Holds the two red-dot indicator strings for post messages, comments and feed, inside an inner
 * object reached through redDot.
 */
package cn.teltanex.chemist.message.entity;

/**岗位消息小红点*/
public class PostRedCircleEntity {
	public PostRedCircleEntity(){}
	/**
	 * A non-static inner class, so creating an instance needs an enclosing PostRedCircleEntity.
	 */
	public class PostRedCircle{
		private String redComment;	//评论
		private String redFeed;		//朋友圈
		
		public String getRedComment() {
			return redComment;
		}
		public void setRedComment(String redComment) {
			this.redComment = redComment;
		}
		public String getRedFeed() {
			return redFeed;
		}
		public void setRedFeed(String redFeed) {
			this.redFeed = redFeed;
		}
		
	}
	
	private PostRedCircle redDot;

	public PostRedCircle getRedDot() {
		return redDot;
	}

	public void setRedDot(PostRedCircle redDot) {
		this.redDot = redDot;
	}
	
	
}
