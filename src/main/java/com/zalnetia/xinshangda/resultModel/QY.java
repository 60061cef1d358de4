/*
 * Holds one parsed result as plain mutable beans. QY carries paging and count strings, three
 * single beans and a set of lists of record beans, and each nested static class is a group of
 * String fields behind getters and setters. Nothing here creates or fills the data: every field
 * starts null, and the shown code changes fields only in setters, which store the passed reference
 * without copying or checking it. The one piece of logic sits in LEGINFOBean. Its getCGBL and
 * getLISUBCONAM fall back to reading a key from the INVDETAIL JSON text and cache what they find
 * in their own field, so the order of setter and getter calls changes what they return.
 */
package com.zalnetia.xinshangda.resultModel;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * No constructor is declared, so the implicit no-argument one leaves every reference null. A
 * caller must treat each getter result, whether a list, a single bean or a string, as possibly
 * null until its setter has run.
 */
public class QY {
    /**
     * pageNo and the fourteen paired count and page-number fields below are kept as text, not
     * numbers. Code that needs them as numbers has to parse them itself and handle null or
     * non-numeric text on its own.
     */
    private String pageNo;
    private String ajlcCount;
    private String wdhmdPageNum;
    private String cpwsCount;
    private String sxggCount;
    private String ktggCount;
    private String fyggCount;
    private String zxggCount;
    private String sxggPageNum;
    private String ajlcPageNum;
    private String zxggPageNum;
    private String wdhmdCount;
    private String ktggPageNum;
    private String cpwsPageNum;
    private String fyggPageNum;
    private ALLBean ALL;
    /**
     * A single JBXXBean rather than a list. Its getter returns this same instance, so edits made
     * through the returned bean show up in this QY.
     */
    private JBXXBean JBXX;
    /**
     * Also a single bean. It is set and read only as a whole through setSSQYHY and getSSQYHY, with
     * no merging of old and new values.
     */
    private SSQYHYBean SSQYHY;
    /**
     * Each list field from here down holds whatever List object was last passed to its setter.
     * Null means the setter never ran or was given null, which callers must tell apart from an
     * empty list.
     */
    private List<PERINFOBean> PERINFO;
    private List<LEGINFOBean> LEGINFO;
    private List<BRANINFOBean> BRANINFO;
    private List<EQUINFOBean> EQUINFO;
    private List<MORTINFOBean> MORTINFO;
    private List<CHGINFOBean> CHGINFO;
    private List<LAWINFOBean> LAWINFO;
    private List<FREEZEINFOBean> FREEZEINFO;
    private List<EXCEINFOBean> EXCEINFO;
    private List<PUNINFOBean> PUNINFO;
    private List<KTGGBean> KTGG;
    private List<FYGGBean> FYGG;
    private List<AJLCBean> AJLC;
    private List<CPWSBean> CPWS;
    private List<ZXGGBean> ZXGG;
    private List<SXGGBean> SXGG;

    public JBXXBean getJBXX() {
        return JBXX;
    }

    public void setJBXX(JBXXBean JBXX) {
        this.JBXX = JBXX;
    }

    /**
     * Returns the stored list itself, not a copy. Adding or removing entries through the result
     * changes what this QY holds, and so does changing the list originally passed to setPERINFO.
     */
    public List<PERINFOBean> getPERINFO() {
        return PERINFO;
    }

    public void setPERINFO(List<PERINFOBean> PERINFO) {
        this.PERINFO = PERINFO;
    }

    public SSQYHYBean getSSQYHY() {
        return SSQYHY;
    }

    public void setSSQYHY(SSQYHYBean SSQYHY) {
        this.SSQYHY = SSQYHY;
    }

    public List<LEGINFOBean> getLEGINFO() {
        return LEGINFO;
    }

    /**
     * The elements are LEGINFOBean instances whose CGBL and LISUBCONAM getters can write into the
     * bean. Reading those values through this list can therefore change the stored elements.
     */
    public void setLEGINFO(List<LEGINFOBean> LEGINFO) {
        this.LEGINFO = LEGINFO;
    }

    public List<BRANINFOBean> getBRANINFO() {
        return BRANINFO;
    }

    public void setBRANINFO(List<BRANINFOBean> BRANINFO) {
        this.BRANINFO = BRANINFO;
    }

    public List<EQUINFOBean> getEQUINFO() {
        return EQUINFO;
    }

    public void setEQUINFO(List<EQUINFOBean> EQUINFO) {
        this.EQUINFO = EQUINFO;
    }

    public List<MORTINFOBean> getMORTINFO() {
        return MORTINFO;
    }

    public void setMORTINFO(List<MORTINFOBean> MORTINFO) {
        this.MORTINFO = MORTINFO;
    }

    public List<CHGINFOBean> getCHGINFO() {
        return CHGINFO;
    }

    public void setCHGINFO(List<CHGINFOBean> CHGINFO) {
        this.CHGINFO = CHGINFO;
    }

    public List<LAWINFOBean> getLAWINFO() {
        return LAWINFO;
    }

    public void setLAWINFO(List<LAWINFOBean> LAWINFO) {
        this.LAWINFO = LAWINFO;
    }

    public List<FREEZEINFOBean> getFREEZEINFO() {
        return FREEZEINFO;
    }

    public void setFREEZEINFO(List<FREEZEINFOBean> FREEZEINFO) {
        this.FREEZEINFO = FREEZEINFO;
    }

    public List<EXCEINFOBean> getEXCEINFO() {
        return EXCEINFO;
    }

    public void setEXCEINFO(List<EXCEINFOBean> EXCEINFO) {
        this.EXCEINFO = EXCEINFO;
    }

    public List<PUNINFOBean> getPUNINFO() {
        return PUNINFO;
    }

    public void setPUNINFO(List<PUNINFOBean> PUNINFO) {
        this.PUNINFO = PUNINFO;
    }

    public List<KTGGBean> getKTGG() {
        return KTGG;
    }

    public void setKTGG(List<KTGGBean> KTGG) {
        this.KTGG = KTGG;
    }

    public List<FYGGBean> getFYGG() {
        return FYGG;
    }

    public void setFYGG(List<FYGGBean> FYGG) {
        this.FYGG = FYGG;
    }

    public List<AJLCBean> getAJLC() {
        return AJLC;
    }

    /**
     * Replacing AJLC does not touch ajlcCount or ajlcPageNum, so those strings can disagree with
     * the size of this list. For example, after setAJLC with a three-element list and
     * setAjlcCount("5"), getAjlcCount still returns "5".
     */
    public void setAJLC(List<AJLCBean> AJLC) {
        this.AJLC = AJLC;
    }

    public List<CPWSBean> getCPWS() {
        return CPWS;
    }

    public void setCPWS(List<CPWSBean> CPWS) {
        this.CPWS = CPWS;
    }

    public List<ZXGGBean> getZXGG() {
        return ZXGG;
    }

    public void setZXGG(List<ZXGGBean> ZXGG) {
        this.ZXGG = ZXGG;
    }

    public List<SXGGBean> getSXGG() {
        return SXGG;
    }

    /**
     * The parameter name differs in case from the field. The value still lands in the same SXGG
     * field that getSXGG returns, stored by reference like the other list setters.
     */
    public void setSXGG(List<SXGGBean> sxgg) {
        this.SXGG = sxgg;
    }

    /**
     * Reads QY's own ajlcPageNum. ALLBean has a field of the same name that is stored separately,
     * and no code here copies one into the other.
     */
    public String getAjlcPageNum() {
        return ajlcPageNum;
    }

    public void setAjlcPageNum(String ajlcPageNum) {
        this.ajlcPageNum = ajlcPageNum;
    }

    public String getZxggCount() {
        return zxggCount;
    }

    public void setZxggCount(String zxggCount) {
        this.zxggCount = zxggCount;
    }

    public String getZxggPageNum() {
        return zxggPageNum;
    }

    public void setZxggPageNum(String zxggPageNum) {
        this.zxggPageNum = zxggPageNum;
    }

    public String getCpwsCount() {
        return cpwsCount;
    }

    public void setCpwsCount(String cpwsCount) {
        this.cpwsCount = cpwsCount;
    }

    public String getFyggCount() {
        return fyggCount;
    }

    public void setFyggCount(String fyggCount) {
        this.fyggCount = fyggCount;
    }

    public String getKtggCount() {
        return ktggCount;
    }

    public void setKtggCount(String ktggCount) {
        this.ktggCount = ktggCount;
    }

    public String getSxggPageNum() {
        return sxggPageNum;
    }

    public void setSxggPageNum(String sxggPageNum) {
        this.sxggPageNum = sxggPageNum;
    }

    public String getWdhmdPageNum() {
        return wdhmdPageNum;
    }

    public void setWdhmdPageNum(String wdhmdPageNum) {
        this.wdhmdPageNum = wdhmdPageNum;
    }

    public String getFyggPageNum() {
        return fyggPageNum;
    }

    public void setFyggPageNum(String fyggPageNum) {
        this.fyggPageNum = fyggPageNum;
    }

    public String getAjlcCount() {
        return ajlcCount;
    }

    public void setAjlcCount(String ajlcCount) {
        this.ajlcCount = ajlcCount;
    }

    public String getCpwsPageNum() {
        return cpwsPageNum;
    }

    public void setCpwsPageNum(String cpwsPageNum) {
        this.cpwsPageNum = cpwsPageNum;
    }

    public String getWdhmdCount() {
        return wdhmdCount;
    }

    /**
     * QY has wdhmd count and page-number strings but no list field with that prefix. These two
     * strings are the only wdhmd data kept at the top level.
     */
    public void setWdhmdCount(String wdhmdCount) {
        this.wdhmdCount = wdhmdCount;
    }

    /**
     * Returns QY's own pageNo as stored. It is not derived from any list length or from ALLBean's
     * pageNo.
     */
    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getKtggPageNum() {
        return ktggPageNum;
    }

    public void setKtggPageNum(String ktggPageNum) {
        this.ktggPageNum = ktggPageNum;
    }

    public String getSxggCount() {
        return sxggCount;
    }

    public void setSxggCount(String sxggCount) {
        this.sxggCount = sxggCount;
    }

    /**
     * Repeats all fifteen paging names that QY has at the top level. It adds bgt count and page
     * number, code, msg, range, searchSeconds, totalCount and totalPageNum, all as Strings. Its
     * fields are independent storage: setting one here leaves QY's same-named field as it was, and
     * no method keeps them in step.
     */
    public static class ALLBean {
        private String ajlcCount;
        private String ajlcPageNum;
        private String bgtCount;
        private String bgtPageNum;
        /**
         * code and msg are held as opaque text. Nothing in this class compares code to any value
         * or builds msg from other fields.
         */
        private String code;
        private String cpwsCount;
        private String cpwsPageNum;
        private String fyggCount;
        private String fyggPageNum;
        private String ktggCount;
        private String ktggPageNum;
        private String msg;
        private String pageNo;
        private String range;
        /**
         * Kept as a String like every other field. A value such as "0.25" must be parsed by the
         * caller before it can be used as a number.
         */
        private String searchSeconds;
        private String sxggCount;
        private String sxggPageNum;
        /**
         * totalCount is a separate stored value, not a sum. With ajlcCount "3" and cpwsCount "2"
         * set, getTotalCount still returns null unless setTotalCount was called.
         */
        private String totalCount;
        private String totalPageNum;
        private String wdhmdCount;
        private String wdhmdPageNum;
        private String zxggCount;
        private String zxggPageNum;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getAjlcPageNum() {
            return ajlcPageNum;
        }

        public void setAjlcPageNum(String ajlcPageNum) {
            this.ajlcPageNum = ajlcPageNum;
        }

        public String getZxggCount() {
            return zxggCount;
        }

        public void setZxggCount(String zxggCount) {
            this.zxggCount = zxggCount;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getZxggPageNum() {
            return zxggPageNum;
        }

        public void setZxggPageNum(String zxggPageNum) {
            this.zxggPageNum = zxggPageNum;
        }

        public String getCpwsCount() {
            return cpwsCount;
        }

        public void setCpwsCount(String cpwsCount) {
            this.cpwsCount = cpwsCount;
        }

        public String getFyggCount() {
            return fyggCount;
        }

        public void setFyggCount(String fyggCount) {
            this.fyggCount = fyggCount;
        }

        public String getRange() {
            return range;
        }

        public void setRange(String range) {
            this.range = range;
        }

        public String getBgtPageNum() {
            return bgtPageNum;
        }

        public void setBgtPageNum(String bgtPageNum) {
            this.bgtPageNum = bgtPageNum;
        }

        public String getKtggCount() {
            return ktggCount;
        }

        public void setKtggCount(String ktggCount) {
            this.ktggCount = ktggCount;
        }

        public String getBgtCount() {
            return bgtCount;
        }

        public void setBgtCount(String bgtCount) {
            this.bgtCount = bgtCount;
        }

        public String getSxggPageNum() {
            return sxggPageNum;
        }

        public void setSxggPageNum(String sxggPageNum) {
            this.sxggPageNum = sxggPageNum;
        }

        public String getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }

        public String getWdhmdPageNum() {
            return wdhmdPageNum;
        }

        public void setWdhmdPageNum(String wdhmdPageNum) {
            this.wdhmdPageNum = wdhmdPageNum;
        }

        public String getFyggPageNum() {
            return fyggPageNum;
        }

        public void setFyggPageNum(String fyggPageNum) {
            this.fyggPageNum = fyggPageNum;
        }

        public String getAjlcCount() {
            return ajlcCount;
        }

        public void setAjlcCount(String ajlcCount) {
            this.ajlcCount = ajlcCount;
        }

        public String getSearchSeconds() {
            return searchSeconds;
        }

        public void setSearchSeconds(String searchSeconds) {
            this.searchSeconds = searchSeconds;
        }

        public String getCpwsPageNum() {
            return cpwsPageNum;
        }

        public void setCpwsPageNum(String cpwsPageNum) {
            this.cpwsPageNum = cpwsPageNum;
        }

        public String getWdhmdCount() {
            return wdhmdCount;
        }

        public void setWdhmdCount(String wdhmdCount) {
            this.wdhmdCount = wdhmdCount;
        }

        public String getPageNo() {
            return pageNo;
        }

        public void setPageNo(String pageNo) {
            this.pageNo = pageNo;
        }

        public String getKtggPageNum() {
            return ktggPageNum;
        }

        public void setKtggPageNum(String ktggPageNum) {
            this.ktggPageNum = ktggPageNum;
        }

        public String getTotalPageNum() {
            return totalPageNum;
        }

        public void setTotalPageNum(String totalPageNum) {
            this.totalPageNum = totalPageNum;
        }

        public String getSxggCount() {
            return sxggCount;
        }

        public void setSxggCount(String sxggCount) {
            this.sxggCount = sxggCount;
        }
    }

    /**
     * Four independent String fields with plain accessors. cityName and provinceName are not
     * checked against each other, and hyzlmc and hymx are stored exactly as given.
     */
    public static class SSQYHYBean {
        private String hyzlmc;
        private String provinceName;
        private String cityName;
        private String hymx;

        public String getHyzlmc() {
            return hyzlmc;
        }

        public void setHyzlmc(String hyzlmc) {
            this.hyzlmc = hyzlmc;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getHymx() {
            return hymx;
        }

        public void setHymx(String hymx) {
            this.hymx = hymx;
        }
    }

    /**
     * Eighteen String fields: most have upper-case names, and three (nsrsbh, ybnsrzz, zzjgdm) have
     * lower-case ones. Accessor names follow each field's own spelling, so getREGNO and getNsrsbh
     * differ in style but both simply return their field. No field is parsed or validated, and the
     * fields whose names end in DATE stay plain text.
     */
    public static class JBXXBean {
        private String IXINNUOBM;
        private String DOM;
        private String REGCAP;
        private String ENTTYPE;
        private String REGORG;
        private String LEREP;
        private String UNISCID;
        private String REGSTATE;
        private String OPSCOPE;
        private String nsrsbh;
        private String ybnsrzz;
        private String REGNO;
        private String APPRDATE;
        private String OPTO;
        private String ENTNAME;
        private String ESTDATE;
        private String OPFROM;
        private String zzjgdm;

        public String getIXINNUOBM() {
            return IXINNUOBM;
        }

        public void setIXINNUOBM(String IXINNUOBM) {
            this.IXINNUOBM = IXINNUOBM;
        }

        public String getDOM() {
            return DOM;
        }

        public void setDOM(String DOM) {
            this.DOM = DOM;
        }

        public String getREGCAP() {
            return REGCAP;
        }

        public void setREGCAP(String REGCAP) {
            this.REGCAP = REGCAP;
        }

        public String getENTTYPE() {
            return ENTTYPE;
        }

        public void setENTTYPE(String ENTTYPE) {
            this.ENTTYPE = ENTTYPE;
        }

        public String getREGORG() {
            return REGORG;
        }

        public void setREGORG(String REGORG) {
            this.REGORG = REGORG;
        }

        public String getLEREP() {
            return LEREP;
        }

        public void setLEREP(String LEREP) {
            this.LEREP = LEREP;
        }

        public String getUNISCID() {
            return UNISCID;
        }

        public void setUNISCID(String UNISCID) {
            this.UNISCID = UNISCID;
        }

        public String getREGSTATE() {
            return REGSTATE;
        }

        public void setREGSTATE(String REGSTATE) {
            this.REGSTATE = REGSTATE;
        }

        public String getOPSCOPE() {
            return OPSCOPE;
        }

        public void setOPSCOPE(String OPSCOPE) {
            this.OPSCOPE = OPSCOPE;
        }

        public String getNsrsbh() {
            return nsrsbh;
        }

        public void setNsrsbh(String nsrsbh) {
            this.nsrsbh = nsrsbh;
        }

        public String getYbnsrzz() {
            return ybnsrzz;
        }

        public void setYbnsrzz(String ybnsrzz) {
            this.ybnsrzz = ybnsrzz;
        }

        public String getREGNO() {
            return REGNO;
        }

        public void setREGNO(String REGNO) {
            this.REGNO = REGNO;
        }

        public String getAPPRDATE() {
            return APPRDATE;
        }

        public void setAPPRDATE(String APPRDATE) {
            this.APPRDATE = APPRDATE;
        }

        public String getOPTO() {
            return OPTO;
        }

        public void setOPTO(String OPTO) {
            this.OPTO = OPTO;
        }

        public String getENTNAME() {
            return ENTNAME;
        }

        public void setENTNAME(String ENTNAME) {
            this.ENTNAME = ENTNAME;
        }

        public String getESTDATE() {
            return ESTDATE;
        }

        public void setESTDATE(String ESTDATE) {
            this.ESTDATE = ESTDATE;
        }

        public String getOPFROM() {
            return OPFROM;
        }

        public void setOPFROM(String OPFROM) {
            this.OPFROM = OPFROM;
        }

        public String getZzjgdm() {
            return zzjgdm;
        }

        public void setZzjgdm(String zzjgdm) {
            this.zzjgdm = zzjgdm;
        }

        /**
         * Concatenates every field in declaration order as name='value'. String concatenation
         * turns a null field into the text null, so a bean with only ENTNAME set to "A" prints as
         * JBXXBean{IXINNUOBM='null', DOM='null', …, ENTNAME='A', ESTDATE='null', OPFROM='null',
         * zzjgdm='null'}. Quotes inside values are not escaped, and nothing here parses this text
         * back.
         */
        @Override
        public String toString() {
            return "JBXXBean{" +
                    "IXINNUOBM='" + IXINNUOBM + '\'' +
                    ", DOM='" + DOM + '\'' +
                    ", REGCAP='" + REGCAP + '\'' +
                    ", ENTTYPE='" + ENTTYPE + '\'' +
                    ", REGORG='" + REGORG + '\'' +
                    ", LEREP='" + LEREP + '\'' +
                    ", UNISCID='" + UNISCID + '\'' +
                    ", REGSTATE='" + REGSTATE + '\'' +
                    ", OPSCOPE='" + OPSCOPE + '\'' +
                    ", nsrsbh='" + nsrsbh + '\'' +
                    ", ybnsrzz='" + ybnsrzz + '\'' +
                    ", REGNO='" + REGNO + '\'' +
                    ", APPRDATE='" + APPRDATE + '\'' +
                    ", OPTO='" + OPTO + '\'' +
                    ", ENTNAME='" + ENTNAME + '\'' +
                    ", ESTDATE='" + ESTDATE + '\'' +
                    ", OPFROM='" + OPFROM + '\'' +
                    ", zzjgdm='" + zzjgdm + '\'' +
                    '}';
        }
    }

    /**
     * A pair of Strings, POSITION and NAME, with no link between them beyond sharing an instance.
     * PERINFO holds one such bean per list entry.
     */
    public static class PERINFOBean {
        private String POSITION;
        private String NAME;

        public String getPOSITION() {
            return POSITION;
        }

        public void setPOSITION(String POSITION) {
            this.POSITION = POSITION;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }
    }

    /**
     * Nine String fields, of which INVDETAIL is the only one read by another member. getCGBL and
     * getLISUBCONAM treat it as the text of a JSON object. When their own field is null or empty,
     * they copy one key out of it into that field, so these two getters can change the bean's
     * state while all the others only return what was set.
     */
    public static class LEGINFOBean {
        private String INV;
        private String CGBL;
        /**
         * Raw JSON object text. It is parsed afresh on every fallback read and never kept as a
         * parsed object.
         */
        private String INVDETAIL;
        private String BLICNO;
        private String LIACCONAM;
        private String CONFORM;
        private String BLICTYPE;
        private String LISUBCONAM;
        private String INVTYPE;

        public String getINVDETAIL() {
            return INVDETAIL;
        }

        /**
         * Only stores the text. A CGBL or LISUBCONAM value already cached from an earlier
         * INVDETAIL stays in place, because the getters consult INVDETAIL only while their own
         * field is empty. To make them reread it, also clear that field through its setter.
         */
        public void setINVDETAIL(String INVDETAIL) {
            this.INVDETAIL = INVDETAIL;
        }

        public String getINV() {
            return INV;
        }

        public void setINV(String INV) {
            this.INV = INV;
        }

        // Falls back to the value inside the INVDETAIL JSON when not set directly
        public String getCGBL() {
            // Both checks use TextUtils.isEmpty, which is true for null and for "", so the parse
            // runs only when CGBL has no text and INVDETAIL has some. Example: with CGBL null and
            // INVDETAIL {"CZRATIO":"20"}, the parse runs and CGBL becomes "20". Later calls return
            // "20" without parsing.
            if (TextUtils.isEmpty(CGBL) && !TextUtils.isEmpty(INVDETAIL)) {
                try {
                    // Throws JSONException when INVDETAIL is not well-formed JSON object text, for
                    // instance plain words or a JSON array. The assignment below is then skipped.
                    JSONObject jsonObject = new JSONObject(INVDETAIL);
                    // optString gives "" for a missing key and the text form of a non-string
                    // value, so {"CZRATIO":20} also yields "20". A "" result leaves CGBL empty,
                    // which makes each later call parse INVDETAIL again.
                    CGBL = jsonObject.optString("CZRATIO");
                } catch (JSONException e) {
                    // The failure is only printed. CGBL keeps its null or empty value and is
                    // returned as is, and the next call tries the same parse again.
                    e.printStackTrace();
                }
            }
            // May return null, "", a value set directly, or one copied from INVDETAIL; the caller
            // cannot tell which of these it got.
            return CGBL;
        }

        /**
         * A non-empty value set here wins over INVDETAIL from then on. Setting null or "" lets the
         * next getCGBL call fall back to INVDETAIL again.
         */
        public void setCGBL(String CGBL) {
            this.CGBL = CGBL;
        }

        // Falls back to the value inside the INVDETAIL JSON when not set directly
        public String getLISUBCONAM() {
            // Same rule as getCGBL, but the JSON key read is LISUBCONAM, matching the field name,
            // whereas getCGBL reads a key spelled differently from its field.
            if (TextUtils.isEmpty(LISUBCONAM) && !TextUtils.isEmpty(INVDETAIL)) {
                try {
                    JSONObject jsonObject = new JSONObject(INVDETAIL);
                    // Overwrites the field with the optString result, including "" when the key is
                    // absent. In that case the next call parses INVDETAIL again.
                    LISUBCONAM = jsonObject.optString("LISUBCONAM");
                } catch (JSONException e) {
                    // Printed only: LISUBCONAM is left unchanged and returned as it was.
                    e.printStackTrace();
                }
            }
            return LISUBCONAM;
        }

        /**
         * Like setCGBL, non-empty text stored here stops the INVDETAIL fallback in getLISUBCONAM
         * until the field is emptied again.
         */
        public void setLISUBCONAM(String LISUBCONAM) {
            this.LISUBCONAM = LISUBCONAM;
        }

        public String getBLICNO() {
            return BLICNO;
        }

        public void setBLICNO(String BLICNO) {
            this.BLICNO = BLICNO;
        }

        /**
         * Unlike getLISUBCONAM, this returns the field as stored, with no INVDETAIL fallback
         * whatever INVDETAIL contains.
         */
        public String getLIACCONAM() {
            return LIACCONAM;
        }

        public void setLIACCONAM(String LIACCONAM) {
            this.LIACCONAM = LIACCONAM;
        }

        public String getCONFORM() {
            return CONFORM;
        }

        public void setCONFORM(String CONFORM) {
            this.CONFORM = CONFORM;
        }

        public String getBLICTYPE() {
            return BLICTYPE;
        }

        public void setBLICTYPE(String BLICTYPE) {
            this.BLICTYPE = BLICTYPE;
        }

        public String getINVTYPE() {
            return INVTYPE;
        }

        public void setINVTYPE(String INVTYPE) {
            this.INVTYPE = INVTYPE;
        }
    }

    /**
     * Ten String fields with plain accessors. Seven of the names (REGSTATE, DOM, REGNO, REGORG,
     * LEREP, ESTDATE, UNISCID) also appear in JBXXBean, but the two classes share no type and
     * nothing copies values between them.
     */
    public static class BRANINFOBean {
        private String REGSTATE;
        private String DOM;
        private String REGNO;
        private String TEL;
        private String REGORG;
        private String LEREP;
        private String ESTDATE;
        private String BRNAME;
        private String UNISCID;
        /**
         * DOM and ADDR are separate fields; neither falls back to the other when empty.
         */
        private String ADDR;

        public String getREGSTATE() {
            return REGSTATE;
        }

        public void setREGSTATE(String REGSTATE) {
            this.REGSTATE = REGSTATE;
        }

        public String getDOM() {
            return DOM;
        }

        public void setDOM(String DOM) {
            this.DOM = DOM;
        }

        public String getREGNO() {
            return REGNO;
        }

        public void setREGNO(String REGNO) {
            this.REGNO = REGNO;
        }

        public String getTEL() {
            return TEL;
        }

        public void setTEL(String TEL) {
            this.TEL = TEL;
        }

        public String getREGORG() {
            return REGORG;
        }

        public void setREGORG(String REGORG) {
            this.REGORG = REGORG;
        }

        public String getLEREP() {
            return LEREP;
        }

        public void setLEREP(String LEREP) {
            this.LEREP = LEREP;
        }

        public String getESTDATE() {
            return ESTDATE;
        }

        public void setESTDATE(String ESTDATE) {
            this.ESTDATE = ESTDATE;
        }

        public String getBRNAME() {
            return BRNAME;
        }

        public void setBRNAME(String BRNAME) {
            this.BRNAME = BRNAME;
        }

        public String getUNISCID() {
            return UNISCID;
        }

        public void setUNISCID(String UNISCID) {
            this.UNISCID = UNISCID;
        }

        public String getADDR() {
            return ADDR;
        }

        public void setADDR(String ADDR) {
            this.ADDR = ADDR;
        }
    }

    /**
     * Nine String fields with plain accessors and no derived values. Its BLICNO is separate
     * storage from the BLICNO field of LEGINFOBean, even when both beans come from the same QY.
     */
    public static class EQUINFOBean {
        private String IMPAM;
        private String EQUITYNO;
        private String PLEDNO;
        private String PLEDGOR;
        private String BLICNO;
        private String REGCAPCUR;
        private String IMPORG;
        private String EQUPLEDATE;
        private String TYPE;

        public String getPLEDNO() {
            return PLEDNO;
        }

        public void setPLEDNO(String PLEDNO) {
            this.PLEDNO = PLEDNO;
        }

        public String getIMPAM() {
            return IMPAM;
        }

        public void setIMPAM(String IMPAM) {
            this.IMPAM = IMPAM;
        }

        public String getEQUITYNO() {
            return EQUITYNO;
        }

        public void setEQUITYNO(String EQUITYNO) {
            this.EQUITYNO = EQUITYNO;
        }

        public String getPLEDGOR() {
            return PLEDGOR;
        }

        public void setPLEDGOR(String PLEDGOR) {
            this.PLEDGOR = PLEDGOR;
        }

        public String getBLICNO() {
            return BLICNO;
        }

        public void setBLICNO(String BLICNO) {
            this.BLICNO = BLICNO;
        }

        public String getREGCAPCUR() {
            return REGCAPCUR;
        }

        public void setREGCAPCUR(String REGCAPCUR) {
            this.REGCAPCUR = REGCAPCUR;
        }

        public String getIMPORG() {
            return IMPORG;
        }

        public void setIMPORG(String IMPORG) {
            this.IMPORG = IMPORG;
        }

        public String getEQUPLEDATE() {
            return EQUPLEDATE;
        }

        public void setEQUPLEDATE(String EQUPLEDATE) {
            this.EQUPLEDATE = EQUPLEDATE;
        }

        public String getTYPE() {
            return TYPE;
        }

        public void setTYPE(String TYPE) {
            this.TYPE = TYPE;
        }
    }

    /**
     * Six String fields. REGCAPCUR and TYPE share names with EQUINFOBean fields but live in a
     * different class with no common supertype, so code handling both lists needs a separate path
     * for each.
     */
    public static class MORTINFOBean {
        private String TYPE;
        private String REGIDATE;
        private String REGCAPCUR;
        private String MORREGCNO;
        private String REGORG;
        private String PRICLASECAM;

        public String getMORREGCNO() {
            return MORREGCNO;
        }

        public void setMORREGCNO(String MORREGCNO) {
            this.MORREGCNO = MORREGCNO;
        }

        public String getPRICLASECAM() {
            return PRICLASECAM;
        }

        public void setPRICLASECAM(String PRICLASECAM) {
            this.PRICLASECAM = PRICLASECAM;
        }

        public String getREGCAPCUR() {
            return REGCAPCUR;
        }

        public void setREGCAPCUR(String REGCAPCUR) {
            this.REGCAPCUR = REGCAPCUR;
        }

        public String getREGORG() {
            return REGORG;
        }

        public void setREGORG(String REGORG) {
            this.REGORG = REGORG;
        }

        public String getREGIDATE() {
            return REGIDATE;
        }

        public void setREGIDATE(String REGIDATE) {
            this.REGIDATE = REGIDATE;
        }

        public String getTYPE() {
            return TYPE;
        }

        public void setTYPE(String TYPE) {
            this.TYPE = TYPE;
        }
    }

    /**
     * Four Strings. ALTBE and ALTAF are stored independently, and nothing compares them or derives
     * one from the other. ALTDATE is plain text with no date parsing.
     */
    public static class CHGINFOBean {
        private String ALTAF;
        private String ALTBE;
        private String ALTITEM;
        private String ALTDATE;

        public String getALTDATE() {
            return ALTDATE;
        }

        public void setALTDATE(String ALTDATE) {
            this.ALTDATE = ALTDATE;
        }

        public String getALTAF() {
            return ALTAF;
        }

        public void setALTAF(String ALTAF) {
            this.ALTAF = ALTAF;
        }

        public String getALTITEM() {
            return ALTITEM;
        }

        public void setALTITEM(String ALTITEM) {
            this.ALTITEM = ALTITEM;
        }

        public String getALTBE() {
            return ALTBE;
        }

        public void setALTBE(String ALTBE) {
            this.ALTBE = ALTBE;
        }
    }

    /**
     * Its five fields match EXCEINFOBean's, except that SERILLREA stands where EXCEINFOBean has
     * SPECAUSE. The classes have no common type, and only EXCEINFOBean overrides toString, so
     * printing a LAWINFOBean uses Object's class-name-and-hash form.
     */
    public static class LAWINFOBean {
        private String ABNTIME;
        private String DECORG;
        private String SERILLREA;
        private String REMEXCPRES;
        private String REMDATE;

        public String getSERILLREA() {
            return SERILLREA;
        }

        public void setSERILLREA(String SERILLREA) {
            this.SERILLREA = SERILLREA;
        }

        public String getABNTIME() {
            return ABNTIME;
        }

        public void setABNTIME(String ABNTIME) {
            this.ABNTIME = ABNTIME;
        }

        public String getDECORG() {
            return DECORG;
        }

        public void setDECORG(String DECORG) {
            this.DECORG = DECORG;
        }

        public String getREMEXCPRES() {
            return REMEXCPRES;
        }

        public void setREMEXCPRES(String REMEXCPRES) {
            this.REMEXCPRES = REMEXCPRES;
        }

        public String getREMDATE() {
            return REMDATE;
        }

        public void setREMDATE(String REMDATE) {
            this.REMDATE = REMDATE;
        }
    }

    /**
     * Seven String fields. FREEZEFROM and FREEZETO are stored as given, with no check that one
     * precedes the other, and EXECUTEDAM stays text.
     */
    public static class FREEZEINFOBean {
        private String BEEXECUTED;
        private String EXECUTEDAM;
        private String COURTDEPT;
        private String REFERENCENUM;
        private String PUBDATE;
        private String FREEZEFROM;
        private String FREEZETO;

        public String getBEEXECUTED() {
            return BEEXECUTED;
        }

        public void setBEEXECUTED(String BEEXECUTED) {
            this.BEEXECUTED = BEEXECUTED;
        }

        public String getEXECUTEDAM() {
            return EXECUTEDAM;
        }

        public void setEXECUTEDAM(String EXECUTEDAM) {
            this.EXECUTEDAM = EXECUTEDAM;
        }

        public String getCOURTDEPT() {
            return COURTDEPT;
        }

        public void setCOURTDEPT(String COURTDEPT) {
            this.COURTDEPT = COURTDEPT;
        }

        public String getREFERENCENUM() {
            return REFERENCENUM;
        }

        public void setREFERENCENUM(String REFERENCENUM) {
            this.REFERENCENUM = REFERENCENUM;
        }

        public String getPUBDATE() {
            return PUBDATE;
        }

        public void setPUBDATE(String PUBDATE) {
            this.PUBDATE = PUBDATE;
        }

        public String getFREEZEFROM() {
            return FREEZEFROM;
        }

        public void setFREEZEFROM(String FREEZEFROM) {
            this.FREEZEFROM = FREEZEFROM;
        }

        public String getFREEZETO() {
            return FREEZETO;
        }

        public void setFREEZETO(String FREEZETO) {
            this.FREEZETO = FREEZETO;
        }
    }

    /**
     * Same shape as LAWINFOBean, with SPECAUSE in place of SERILLREA, plus a toString override.
     */
    public static class EXCEINFOBean {
        private String SPECAUSE;
        private String ABNTIME;
        private String DECORG;
        private String REMEXCPRES;
        private String REMDATE;

        public String getSPECAUSE() {
            return SPECAUSE;
        }

        public void setSPECAUSE(String SPECAUSE) {
            this.SPECAUSE = SPECAUSE;
        }

        public String getABNTIME() {
            return ABNTIME;
        }

        public void setABNTIME(String ABNTIME) {
            this.ABNTIME = ABNTIME;
        }

        public String getDECORG() {
            return DECORG;
        }

        public void setDECORG(String DECORG) {
            this.DECORG = DECORG;
        }

        public String getREMEXCPRES() {
            return REMEXCPRES;
        }

        public void setREMEXCPRES(String REMEXCPRES) {
            this.REMEXCPRES = REMEXCPRES;
        }

        public String getREMDATE() {
            return REMDATE;
        }

        public void setREMDATE(String REMDATE) {
            this.REMDATE = REMDATE;
        }

        /**
         * Prints the five fields in declaration order, and a null prints as null inside the
         * quotes. With only SPECAUSE "x" and DECORG "y" set, the result is
         * EXCEINFOBean{SPECAUSE='x', ABNTIME='null', DECORG='y', REMEXCPRES='null',
         * REMDATE='null'}.
         */
        @Override
        public String toString() {
            return "EXCEINFOBean{" +
                    "SPECAUSE='" + SPECAUSE + '\'' +
                    ", ABNTIME='" + ABNTIME + '\'' +
                    ", DECORG='" + DECORG + '\'' +
                    ", REMEXCPRES='" + REMEXCPRES + '\'' +
                    ", REMDATE='" + REMDATE + '\'' +
                    '}';
        }
    }

    /**
     * Six String fields. PENAM and FORFAM are separate values kept as text, and nothing here adds,
     * compares or converts them.
     */
    public static class PUNINFOBean {
        private String FORFAM;
        private String PENAM;
        private String PENDECISSDATE;
        private String PENAUTH;
        private String PENDECNO;
        private String PENTYPE;

        public String getPENDECNO() {
            return PENDECNO;
        }

        public void setPENDECNO(String PENDECNO) {
            this.PENDECNO = PENDECNO;
        }

        public String getPENDECISSDATE() {
            return PENDECISSDATE;
        }

        public void setPENDECISSDATE(String PENDECISSDATE) {
            this.PENDECISSDATE = PENDECISSDATE;
        }

        public String getPENAUTH() {
            return PENAUTH;
        }

        public void setPENAUTH(String PENAUTH) {
            this.PENAUTH = PENAUTH;
        }

        public String getPENTYPE() {
            return PENTYPE;
        }

        public void setPENTYPE(String PENTYPE) {
            this.PENTYPE = PENTYPE;
        }

        public String getPENAM() {
            return PENAM;
        }

        public void setPENAM(String PENAM) {
            this.PENAM = PENAM;
        }

        public String getFORFAM() {
            return FORFAM;
        }

        public void setFORFAM(String FORFAM) {
            this.FORFAM = FORFAM;
        }
    }

    /**
     * Eleven String fields. body, court, dataType, sortTime and sortTimeString also appear in
     * FYGGBean, AJLCBean, CPWSBean, ZXGGBean and SXGGBean, yet the six classes share no supertype.
     * Code that sorts or shows records of mixed kinds needs a separate path for each class.
     */
    public static class KTGGBean {
        private String body;
        private String court;
        private String ktggId;
        private String caseNo;
        private String courtroom;
        private String dataType;
        /**
         * sortTime and sortTimeString are two independent stored strings. Setting one leaves the
         * other as it was, so the two can disagree.
         */
        private String sortTime;
        private String pname;
        private String title;
        private String sortTimeString;
        private String caseCause;

        public String getCaseCause() {
            return caseCause;
        }

        public void setCaseCause(String caseCause) {
            this.caseCause = caseCause;
        }

        public String getSortTimeString() {
            return sortTimeString;
        }

        public void setSortTimeString(String sortTimeString) {
            this.sortTimeString = sortTimeString;
        }

        public String getCourtroom() {
            return courtroom;
        }

        public void setCourtroom(String courtroom) {
            this.courtroom = courtroom;
        }

        public String getSortTime() {
            return sortTime;
        }

        public void setSortTime(String sortTime) {
            this.sortTime = sortTime;
        }

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public String getDataType() {
            return dataType;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCourt() {
            return court;
        }

        public void setCourt(String court) {
            this.court = court;
        }

        public String getKtggId() {
            return ktggId;
        }

        public void setKtggId(String ktggId) {
            this.ktggId = ktggId;
        }

        public String getCaseNo() {
            return caseNo;
        }

        public void setCaseNo(String caseNo) {
            this.caseNo = caseNo;
        }
    }

    /**
     * Nine String fields. Unlike KTGGBean it has no caseNo or title field, and ggType and layout
     * are held as text with no interpretation here.
     */
    public static class FYGGBean {
        private String body;
        private String court;
        private String fyggId;
        private String ggType;
        private String dataType;
        private String sortTime;
        private String pname;
        private String sortTimeString;
        private String layout;

        public String getLayout() {
            return layout;
        }

        public void setLayout(String layout) {
            this.layout = layout;
        }

        public String getSortTimeString() {
            return sortTimeString;
        }

        public void setSortTimeString(String sortTimeString) {
            this.sortTimeString = sortTimeString;
        }

        public String getSortTime() {
            return sortTime;
        }

        public void setSortTime(String sortTime) {
            this.sortTime = sortTime;
        }

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public String getDataType() {
            return dataType;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public String getFyggId() {
            return fyggId;
        }

        public void setFyggId(String fyggId) {
            this.fyggId = fyggId;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public String getCourt() {
            return court;
        }

        public void setCourt(String court) {
            this.court = court;
        }

        public String getGgType() {
            return ggType;
        }

        public void setGgType(String ggType) {
            this.ggType = ggType;
        }
    }

    /**
     * Fourteen String fields. ajlcStatus, caseStatus and status are three independent values:
     * setting one changes neither of the others, so which getter a caller uses decides the value
     * it sees.
     */
    public static class AJLCBean {
        private String caseNo;
        private String caseType;
        private String sortTimeString;
        private String body;
        private String court;
        private String dataType;
        private String sortTime;
        private String pname;
        private String caseCause;
        private String ajlcStatus;
        private String caseStatus;
        private String status;
        private String ajlcId;
        /**
         * Kept as text like sortTime. It is not parsed, and it is not linked to sortTime or
         * sortTimeString.
         */
        private String sentencingDate;

        public String getSentencingDate() {
            return sentencingDate;
        }

        public void setSentencingDate(String sentencingDate) {
            this.sentencingDate = sentencingDate;
        }

        public String getSortTime() {
            return sortTime;
        }

        public void setSortTime(String sortTime) {
            this.sortTime = sortTime;
        }

        public String getCaseStatus() {
            return caseStatus;
        }

        public void setCaseStatus(String caseStatus) {
            this.caseStatus = caseStatus;
        }

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public String getDataType() {
            return dataType;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public String getCourt() {
            return court;
        }

        public void setCourt(String court) {
            this.court = court;
        }

        public String getCaseNo() {
            return caseNo;
        }

        public void setCaseNo(String caseNo) {
            this.caseNo = caseNo;
        }

        public String getCaseType() {
            return caseType;
        }

        public void setCaseType(String caseType) {
            this.caseType = caseType;
        }

        public String getSortTimeString() {
            return sortTimeString;
        }

        public void setSortTimeString(String sortTimeString) {
            this.sortTimeString = sortTimeString;
        }

        public String getCaseCause() {
            return caseCause;
        }

        public void setCaseCause(String caseCause) {
            this.caseCause = caseCause;
        }

        public String getAjlcId() {
            return ajlcId;
        }

        public void setAjlcId(String ajlcId) {
            this.ajlcId = ajlcId;
        }

        public String getAjlcStatus() {
            return ajlcStatus;
        }

        public void setAjlcStatus(String ajlcStatus) {
            this.ajlcStatus = ajlcStatus;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * Nine String fields. Of the six record classes that carry sortTime, this is the only one
     * without a pname field, so shared display code cannot read a name from it.
     */
    public static class CPWSBean {
        private String body;
        private String court;
        private String cpwsId;
        private String caseNo;
        private String caseType;
        private String dataType;
        private String sortTime;
        private String title;
        private String sortTimeString;

        public String getSortTimeString() {
            return sortTimeString;
        }

        public void setSortTimeString(String sortTimeString) {
            this.sortTimeString = sortTimeString;
        }

        public String getCpwsId() {
            return cpwsId;
        }

        public void setCpwsId(String cpwsId) {
            this.cpwsId = cpwsId;
        }

        public String getSortTime() {
            return sortTime;
        }

        public void setSortTime(String sortTime) {
            this.sortTime = sortTime;
        }

        public String getDataType() {
            return dataType;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCourt() {
            return court;
        }

        public void setCourt(String court) {
            this.court = court;
        }

        public String getCaseNo() {
            return caseNo;
        }

        public void setCaseNo(String caseNo) {
            this.caseNo = caseNo;
        }

        public String getCaseType() {
            return caseType;
        }

        public void setCaseType(String caseType) {
            this.caseType = caseType;
        }
    }

    /**
     * Thirteen String fields. execMoney is text, not a number, and caseState and status are
     * separate fields with no link between them.
     */
    public static class ZXGGBean {
        private String idcardNo;
        private String body;
        private String court;
        private String caseNo;
        private String dataType;
        private String sortTime;
        private String pname;
        private String title;
        private String sortTimeString;
        private String execMoney;
        private String zxggId;
        private String caseState;
        private String status;

        public String getZxggId() {
            return zxggId;
        }

        public void setZxggId(String zxggId) {
            this.zxggId = zxggId;
        }

        public String getSortTime() {
            return sortTime;
        }

        public void setSortTime(String sortTime) {
            this.sortTime = sortTime;
        }

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public String getDataType() {
            return dataType;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public String getIdcardNo() {
            return idcardNo;
        }

        public void setIdcardNo(String idcardNo) {
            this.idcardNo = idcardNo;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCourt() {
            return court;
        }

        public void setCourt(String court) {
            this.court = court;
        }

        public String getExecMoney() {
            return execMoney;
        }

        public void setExecMoney(String execMoney) {
            this.execMoney = execMoney;
        }

        public String getCaseNo() {
            return caseNo;
        }

        public void setCaseNo(String caseNo) {
            this.caseNo = caseNo;
        }

        public String getSortTimeString() {
            return sortTimeString;
        }

        public void setSortTimeString(String sortTimeString) {
            this.sortTimeString = sortTimeString;
        }

        public String getCaseState() {
            return caseState;
        }

        public void setCaseState(String caseState) {
            this.caseState = caseState;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * Eighteen String fields, including age and sex, all kept as text. age is not a number here,
     * so ordering records by it needs a parse first.
     */
    public static class SXGGBean {

        private String sortTime;
        private String body;
        private String province;
        private String lxqk;
        private String dataType;
        private String pname;
        private String caseNo;
        private String idcardNo;
        private String sortTimeString;
        private String yjCode;
        private String sxggId;
        /**
         * postTime and sortTime are separate stored values; neither is filled from the other, and
         * both stay unparsed.
         */
        private String postTime;
        private String court;
        private String yiwu;
        private String jtqx;
        private String yjdw;
        private String age;
        private String sex;

        public String getJtqx() {
            return jtqx;
        }

        public void setJtqx(String jtqx) {
            this.jtqx = jtqx;
        }

        public String getSortTime() {
            return sortTime;
        }

        public void setSortTime(String sortTime) {
            this.sortTime = sortTime;
        }

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getDataType() {
            return dataType;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public String getSxggId() {
            return sxggId;
        }

        public void setSxggId(String sxggId) {
            this.sxggId = sxggId;
        }

        public String getIdcardNo() {
            return idcardNo;
        }

        public void setIdcardNo(String idcardNo) {
            this.idcardNo = idcardNo;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public String getCourt() {
            return court;
        }

        public void setCourt(String court) {
            this.court = court;
        }

        public String getCaseNo() {
            return caseNo;
        }

        public void setCaseNo(String caseNo) {
            this.caseNo = caseNo;
        }

        public String getYjCode() {
            return yjCode;
        }

        public void setYjCode(String yjCode) {
            this.yjCode = yjCode;
        }

        public String getPostTime() {
            return postTime;
        }

        public void setPostTime(String postTime) {
            this.postTime = postTime;
        }

        public String getSortTimeString() {
            return sortTimeString;
        }

        public void setSortTimeString(String sortTimeString) {
            this.sortTimeString = sortTimeString;
        }

        public String getLxqk() {
            return lxqk;
        }

        public void setLxqk(String lxqk) {
            this.lxqk = lxqk;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getYiwu() {
            return yiwu;
        }

        public void setYiwu(String yiwu) {
            this.yiwu = yiwu;
        }

        public String getYjdw() {
            return yjdw;
        }

        public void setYjdw(String yjdw) {
            this.yjdw = yjdw;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }
    }
}
