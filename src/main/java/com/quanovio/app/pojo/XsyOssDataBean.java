/*
 * Holds the form fields for a policy-signed upload: the host to post to, the object key, the
 * signed policy and signature, and an access key id under either of two names. The capitalised
 * field names match their JSON keys exactly, because Gson maps by field name.
 */
package com.quanovio.app.pojo;

/**
 * Form fields of a policy-signed upload (S3 or Aliyun style): the file is posted to host under key.
 */
public class XsyOssDataBean {
    public String host;
    public String key;
    public String AWSAccessKeyId;
    public String OSSAccessKeyId;
    public String policy;
    public String signature;

    public String getHost() {
        return host;
    }

    public String getKey() {
        return key;
    }

    public String getAWSAccessKeyId() {
        return AWSAccessKeyId;
    }

    public String getOSSAccessKeyId() {
        return OSSAccessKeyId;
    }

    public String getPolicy() {
        return policy;
    }

    public String getSignature() {
        return signature;
    }
}
