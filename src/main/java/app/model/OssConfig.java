/*
 * Plain mutable holder for an upload configuration: bucket, region, title and an expiry time, each
 * read and written through its getter and setter without validation. expireTime is a boxed Long,
 * so it stays null until set.
 */
package app.model;

public class OssConfig {
    public String bucket;
    public Long expireTime;
    public String region;
    public String title;

    public void setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
    }

    public String getTitle() {
        return this.title;
    }

    public Long getExpireTime() {
        return this.expireTime;
    }

    public String getBucket() {
        return this.bucket;
    }

    public String getRegion() {
        return this.region;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
