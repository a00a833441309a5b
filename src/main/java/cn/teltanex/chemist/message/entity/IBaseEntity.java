package cn.teltanex.chemist.message.entity;

/**
 * Base of the chat database entities: xUtils DbUtils takes the field named id as the primary key.
 */
public class IBaseEntity {
	private int id;
}
