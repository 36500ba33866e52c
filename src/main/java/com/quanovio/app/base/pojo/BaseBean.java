package com.quanovio.app.base.pojo;

import java.io.Serializable;

/**
 * Parent of the request and data beans; ApiConfig.buildRequest(bean) sends its JSON fields.
 */
public class BaseBean implements Serializable {
}
