package cn.teltanex.chemist.message.entity;

/**
 * The isPrompt part of FatherEntity; no member is read.
 */
public class AlarmUpdateEmployeeInfoEntity {
}
