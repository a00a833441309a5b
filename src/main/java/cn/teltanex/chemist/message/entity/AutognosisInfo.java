package cn.teltanex.chemist.message.entity;

/**
 * The autognosisInfo part of SymptomInfo; no member is read.
 */
public class AutognosisInfo {
}
