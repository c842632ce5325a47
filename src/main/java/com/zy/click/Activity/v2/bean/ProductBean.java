package com.zy.click.Activity.v2.bean;

/**
 * One price plan from /api/price_plan.
 */
public class ProductBean {
    public int id;
    public String plan_name;
    public double price;
}
