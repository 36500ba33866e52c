package com.quanovio.app.my.beans;

public class HistoryproductsBean {
}
