package com.quanovio.app.mall.bean;

public class QuanMaInfoBean {
}
