package com.herosdk.bean;

/**
 * The game's name for the order; the members are in com.ralsatec.bean.OrderInfo, so the order
 * reaches the channel as it is.
 */
public class OrderInfo extends com.ralsatec.bean.OrderInfo {
}
