package com.quanovio.app.mall.bean;

public class ShopElevInfo {
}
