/*
 * Two public strings, info and url, for a notification; both default to null.
 */
package cn.teltanex.chemist.message.entity;

public class GetNotificationEntity {
    public String info;
    public String url;
}
