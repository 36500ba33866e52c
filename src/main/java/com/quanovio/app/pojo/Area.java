package com.quanovio.app.pojo;

/**
 * An address's area (its province, city, county and town are Cities); the address parcel reads them
 * with this class's loader.
 */
public class Area {
}
