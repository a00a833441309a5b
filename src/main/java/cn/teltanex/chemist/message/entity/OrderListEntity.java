/*
 * Pairs a type string with an order string, both public and unchecked.
 */
package cn.teltanex.chemist.message.entity;

public class OrderListEntity{
    public String type;
    public String order;
}
