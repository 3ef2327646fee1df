/*
 * Data holder for one recovery record. Each field is public and also has a matching getter and
 * setter over the same storage, so both ways of access read and write the same value. content and
 * user start as fresh instances rather than null.
 */
package com.zalvolia.bean;

public class WasteRecovery {


    public String typeName;
    public int liveServiceId;
    /**
     * Non-null after construction, so getContent() can be used before anything is assigned.
     * setContent(null) can still clear it.
     */
    public content content=new content();
    /**
     * The time fields are long, unlike the int ids, so values beyond the int range fit. This class
     * applies no unit or conversion to them.
     */
    public long utime;
    /**
     * Raw int code, stored and returned unchanged. This class accepts any value.
     */
    public int state;
    public String junkType;
    public long ctime;
    /**
     * Like content, user starts as a new instance, so getUser() returns non-null until setUser
     * replaces it.
     */
    public user user=new user();
    public int junkId;
    public long recoveryTime;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }


    public int getLiveServiceId() {
        return liveServiceId;
    }

    public void setLiveServiceId(int liveServiceId) {
        this.liveServiceId = liveServiceId;
    }


    public content getContent() {
        return content;
    }

    public void setContent(content content) {
        this.content = content;
    }


    public long getUtime() {
        return utime;
    }

    public void setUtime(long utime) {
        this.utime = utime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getJunkType() {
        return junkType;
    }

    public void setJunkType(String junkType) {
        this.junkType = junkType;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public user getUser() {
        return user;
    }

    public void setUser(user user) {
        this.user = user;
    }

    public int getJunkId() {
        return junkId;
    }

    public void setJunkId(int junkId) {
        this.junkId = junkId;
    }


    public long getRecoveryTime() {
        return recoveryTime;
    }

    public void setRecoveryTime(long recoveryTime) {
        this.recoveryTime = recoveryTime;
    }


}
