/*
 * Embeddable two-part key of a process code and its version, compared by value. equals needs an
 * AdtDefineVersionId with the same version and equal codes, two null codes counting as equal, and
 * hashCode uses the same two parts so equal keys hash alike.
 */
package com.belvalin.wsscclib.simpleapprove.approve.model;

import java.io.Serializable;

import javax.persistence.Embeddable;

/**
 * 流程版本标识：流程编码 + 版本号。
 */
@Embeddable
public class AdtDefineVersionId implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;

    private int version;

    public AdtDefineVersionId() {
    }

    public AdtDefineVersionId(String code, int version) {
        this.code = code;
        this.version = version;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AdtDefineVersionId)) {
            return false;
        }
        AdtDefineVersionId other = (AdtDefineVersionId) o;
        return version == other.version && (code == null ? other.code == null : code.equals(other.code));
    }

    @Override
    public int hashCode() {
        // For example, code P (hash 80) and version 2 give 80*31+2 = 2482; a null code contributes
        // 0.
        return (code == null ? 0 : code.hashCode()) * 31 + version;
    }
}
