/*
 * Empty marker interface; implementing it adds no methods, only a shared type.
 */
package cn.teltanex.chemist.message.entity;

public interface MyEvent {
}
