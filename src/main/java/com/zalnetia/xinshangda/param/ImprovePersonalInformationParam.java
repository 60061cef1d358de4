/*
 * Mutable holder for the profile-completion form. Every field is a string that stays null until
 * its setter runs, and no setter checks or trims its value, so empty or malformed input passes
 * through as given.
 */
package com.zalnetia.xinshangda.param;

public class ImprovePersonalInformationParam {
    /**
     * Identifies the record being completed; like every other field here, it has no default.
     */
    private String id;
    private String corpName;//企业名称
    private String taxId;//信用代码
    private String name;
    private String email;
    private String job;
    private String working;//行业

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public String getTaxId() {
        return taxId;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getWorking() {
        return working;
    }

    public void setWorking(String working) {
        this.working = working;
    }
}
