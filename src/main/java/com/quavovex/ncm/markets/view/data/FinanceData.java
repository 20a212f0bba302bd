/*
 * Holds one financial-report row for a stock, with every figure kept as a private String behind a
 * plain getter and setter. Nothing is parsed, checked or derived. A setter stores exactly the
 * reference it receives, and the matching getter returns that same reference, so a field reads
 * null until its setter has run. The fields fall into identifying values, named per-share and
 * ratio figures, and three coded groups prefixed p, b and c, where each code has a _yoy_gr
 * companion. The accessors share no state with one another and may be called in any order.
 */
package com.quavovex.ncm.markets.view.data;

/**
 * No constructor is declared, so Java supplies the public no-argument one, and a new instance
 * starts with every field null. equals, hashCode and toString come from Object, so two instances
 * holding the same strings are still unequal, and a HashSet or HashMap key treats them as
 * distinct. The fields are neither volatile nor guarded by a lock. An instance filled on one
 * thread therefore needs its own hand-off before another thread reads it.
 */
public class FinanceData {

    /**
     * Kept exactly as given, with no trimming or case change. So " ab" with a leading space and
     * "ab" are different values to any caller that compares them.
     */
    private String stockcode;
    /**
     * Stored separately from rpt_type. Nothing here keeps the code and its text in step, so
     * setting one leaves the other as it was, possibly null.
     */
    private String  rpt_type_code;
    private String rpt_type;  //报告类型
    /**
     * Held as text, so String.compareTo orders these values character by character. A
     * chronological sort works only if the values share one fixed-width layout; otherwise they
     * must be parsed first.
     */
    private String enddate;//截止日期
    /**
     * Like every figure in this class, a number arrives as text. For example, "0.52" is stored and
     * returned as "0.52", with any rounding, scaling or parsing left to the caller.
     */
    private String epsp;//EPS
    /**
     * A signed growth value such as "-12.5" is kept with its sign and any other characters the
     * source supplied. An empty string stays empty and is not turned into null.
     */
    private String eps_yoy_gr;//EPS(YoY)
    private String epsp_ded_base;
    private String epspfd;
    private String bps;//BPS
    private String bps_yoy_gr;//BPS(YoY)
    /**
     * The growth companion of ps_cr is named pscr_yoy_gr, with the underscore dropped. Code that
     * builds names by appending "_yoy_gr" to ps_cr therefore finds no matching field or accessor.
     */
    private String ps_cr;
    private String pscr_yoy_gr;
    /**
     * Same naming as ps_cr: its growth value is psup_yoy_gr, not ps_up_yoy_gr.
     */
    private String ps_up;// UPS
    private String psup_yoy_gr;// UPS(YoY)
    /**
     * No field named ps_net_val_yoy_gr exists. The growth field declared right after this one is
     * cps_yoy_gr, whose name does not follow ps_net_val.
     */
    private String ps_net_val;
    private String cps_yoy_gr;//CPS(YoY)
    /**
     * None of the four values from here through net_inc_ded has a growth field declared.
     */
    private String inc_j;
    private String inc_c;
    private String du_mic;
    private String net_inc_ded;
    /**
     * The three _yoy_gr values here and the three _mom_gr values below use the same order of
     * stems: rev, mni, ni_ded. Code that pairs them by position relies on both triples keeping
     * that order.
     */
    private String rev_yoy_gr;//总收入（同比增长）
    private String mni_yoy_gr;
    private String ni_ded_yoy_gr;
    private String rev_mom_gr;//总收入（上季度对比）
    private String mni_mom_gr;
    private String ni_ded_mom_gr;
    private String roer;//加权平均净资产收益率
    private String roe;//净资产收益率
    private String roe_yoy_gr;//变动幅度
    private String roa;//总资产收益率(ROA)
    private String roa_yoy_gr;//变动幅度
    private String sale_gpr;//销售毛利率
    private String sel_nint;//销售净利率
    /**
     * None of the twelve values from here through ope_fci has a growth companion. Each is set and
     * read on its own, with no link to the others.
     */
    private String or_onf;
    private String or_sel;
    private String or_oc;
    private String ope_tai;
    private String ope_arc;
    private String ope_stc;
    private String cap_lab;
    private String cap_flo_f;
    private String lab_flo;
    private String lab_slo;
    private String ope_stci;
    private String ope_fci;
    /**
     * Seventeen coded p values. Each has a _yoy_gr companion declared below, in the same order.
     * Adding a code here means adding its companion field and both accessor pairs, or the two
     * lists stop lining up.
     */
    private String p110101;
    private String p110202;
    private String p110302;
    private String p120402;
    private String p120442;
    private String p120432;
    private String p120422;
    private String p131102;
    private String p131201;
    private String p130201;
    private String p130101;
    private String p130501;
    private String p130401;
    private String p130702;
    private String p140101;
    private String p140202;
    private String p160101;
    /**
     * Growth companions of the p codes above, listed in the same order. Each is set independently
     * of its base value, so nothing ensures that a code and its companion are both filled or
     * describe the same report.
     */
    private String p110101_yoy_gr;
    private String p110202_yoy_gr;
    private String p110302_yoy_gr;
    private String p120402_yoy_gr;
    private String p120442_yoy_gr;
    private String p120432_yoy_gr;
    private String p120422_yoy_gr;
    private String p131102_yoy_gr;
    private String p131201_yoy_gr;
    private String p130201_yoy_gr;
    private String p130101_yoy_gr;
    private String p130501_yoy_gr;
    private String p130401_yoy_gr;
    private String p130702_yoy_gr;
    private String p140101_yoy_gr;
    private String p140202_yoy_gr;
    private String p160101_yoy_gr;
    /**
     * Twenty-five coded b values, declared in the same order as their _yoy_gr companions below.
     * The codes are not in numeric order: b110001 follows b111501, and b111522 follows b210401.
     * Lookups should therefore go by name rather than by an assumed numeric position.
     */
    private String b110101;
    private String b110701;
    private String b110801;
    private String b110901;
    private String b111501;
    private String b110001;
    private String b120301;
    private String b130122;
    private String b130101;
    private String b140101;
    private String b140401;
    private String b120801;
    private String b160000;
    private String b100000;
    private String b210301;
    private String b210401;
    private String b111522;
    private String b210001;
    private String b220001;
    private String b270001;
    private String b200000;
    private String b310101;
    private String b310201;
    private String b310301;
    private String b300000;
    /**
     * Growth companions of the twenty-five b codes above, in the same declaration order, so the
     * nth b field and the nth companion share a code.
     */
    private String b110101_yoy_gr;
    private String b110701_yoy_gr;
    private String b110801_yoy_gr;
    private String b110901_yoy_gr;
    private String b111501_yoy_gr;
    private String b110001_yoy_gr;
    private String b120301_yoy_gr;
    private String b130122_yoy_gr;
    private String b130101_yoy_gr;
    private String b140101_yoy_gr;
    private String b140401_yoy_gr;
    private String b120801_yoy_gr;
    private String b160000_yoy_gr;
    private String b100000_yoy_gr;
    private String b210301_yoy_gr;
    private String b210401_yoy_gr;
    private String b111522_yoy_gr;
    private String b210001_yoy_gr;
    private String b220001_yoy_gr;
    private String b270001_yoy_gr;
    private String b200000_yoy_gr;
    private String b310101_yoy_gr;
    private String b310201_yoy_gr;
    private String b310301_yoy_gr;
    private String b300000_yoy_gr;
    /**
     * Twenty-five coded c values, again paired in order with _yoy_gr companions below. As in the b
     * group, the order is not numeric: c110000 follows c110401, and the last entry is spelled with
     * an uppercase C.
     */
    private String c110101;
    private String c110301;
    private String c110401;
    private String c110000;
    private String c120101;
    private String c120301;
    private String c120401;
    private String c120501;
    private String c120000;
    private String c100000;
    private String c210201;
    private String c210301;
    private String c210000;
    private String c220101;
    private String c220201;
    private String c220000;
    private String c200000;
    private String c310301;
    private String c310401;
    private String c310000;
    private String c320101;
    private String c320301;
    private String c320000;
    private String c300000;
    /**
     * The only field whose name starts with an uppercase letter. Its accessors are getC410201 and
     * setC410201, so a tool reading JavaBean properties sees the name "c410201", while a tool
     * binding fields directly sees "C410201". Any mapping of this value must use the name matching
     * the tool in use.
     */
    private String C410201;
    /**
     * Growth companions of the c codes, in the same order as above, ending with the uppercase
     * C410201_yoy_gr.
     */
    private String c110101_yoy_gr;
    private String c110301_yoy_gr;
    private String c110401_yoy_gr;
    private String c110000_yoy_gr;
    private String c120101_yoy_gr;
    private String c120301_yoy_gr;
    private String c120401_yoy_gr;
    private String c120501_yoy_gr;
    private String c120000_yoy_gr;
    private String c100000_yoy_gr;
    private String c210201_yoy_gr;
    private String c210301_yoy_gr;
    private String c210000_yoy_gr;
    private String c220101_yoy_gr;
    private String c220201_yoy_gr;
    private String c220000_yoy_gr;
    private String c200000_yoy_gr;
    private String c310301_yoy_gr;
    private String c310401_yoy_gr;
    private String c310000_yoy_gr;
    private String c320101_yoy_gr;
    private String c320301_yoy_gr;
    private String c320000_yoy_gr;
    private String c300000_yoy_gr;
    /**
     * Uppercase like C410201. Its accessors are getC410201_yoy_gr and setC410201_yoy_gr, so the
     * property name and the field name differ only in the case of the first letter.
     */
    private String C410201_yoy_gr;

    /**
     * Returns the stored reference as is, or null if setStockcode has not run. String is
     * immutable, so no caller can change the stored value through the returned reference.
     */
    public String getStockcode() {
        return stockcode;
    }

    /**
     * Accepts any value, including null or an empty string, and replaces the previous one. Calling
     * it twice keeps only the second value, and no earlier value is kept anywhere.
     */
    public void setStockcode(String stockcode) {
        this.stockcode = stockcode;
    }

    /**
     * Under JavaBean naming, getRpt_type_code exposes a property named rpt_type_code: after "get",
     * only the first letter is lowered and the underscores stay. The same rule gives every other
     * accessor here a property equal to its field name, apart from the two uppercase C fields.
     */
    public String getRpt_type_code() {
        return rpt_type_code;
    }

    public void setRpt_type_code(String rpt_type_code) {
        this.rpt_type_code = rpt_type_code;
    }

    public String getRpt_type() {
        return rpt_type;
    }

    public void setRpt_type(String rpt_type) {
        this.rpt_type = rpt_type;
    }

    /**
     * Returns the date text exactly as set. Nothing checks its format, so a caller that parses it
     * must handle malformed or empty values itself.
     */
    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    /**
     * A caller that needs a number must parse. Double.parseDouble("0.52") gives 0.52, but it
     * throws NumberFormatException for "" or "--" and NullPointerException for null. Check the
     * value before converting it.
     */
    public String getEpsp() {
        return epsp;
    }

    public void setEpsp(String epsp) {
        this.epsp = epsp;
    }

    /**
     * Values come back as text, so compareTo gives textual order. "10" sorts before "9" although
     * 10 is larger, and "-3" sorts before "-12.5" although -3 is larger. Parse both values before
     * ranking by growth.
     */
    public String getEps_yoy_gr() {
        return eps_yoy_gr;
    }

    public void setEps_yoy_gr(String eps_yoy_gr) {
        this.eps_yoy_gr = eps_yoy_gr;
    }

    public String getEpsp_ded_base() {
        return epsp_ded_base;
    }

    public void setEpsp_ded_base(String epsp_ded_base) {
        this.epsp_ded_base = epsp_ded_base;
    }

    public String getEpspfd() {
        return epspfd;
    }

    public void setEpspfd(String epspfd) {
        this.epspfd = epspfd;
    }

    public String getBps() {
        return bps;
    }

    public void setBps(String bps) {
        this.bps = bps;
    }

    public String getBps_yoy_gr() {
        return bps_yoy_gr;
    }

    public void setBps_yoy_gr(String bps_yoy_gr) {
        this.bps_yoy_gr = bps_yoy_gr;
    }

    /**
     * Returns ps_cr only. Its growth value must be read through getPscr_yoy_gr, whose name does
     * not follow the usual stem-plus-suffix pattern.
     */
    public String getPs_cr() {
        return ps_cr;
    }

    public void setPs_cr(String ps_cr) {
        this.ps_cr = ps_cr;
    }

    public String getPscr_yoy_gr() {
        return pscr_yoy_gr;
    }

    public void setPscr_yoy_gr(String pscr_yoy_gr) {
        this.pscr_yoy_gr = pscr_yoy_gr;
    }

    public String getPs_up() {
        return ps_up;
    }

    public void setPs_up(String ps_up) {
        this.ps_up = ps_up;
    }

    public String getPsup_yoy_gr() {
        return psup_yoy_gr;
    }

    public void setPsup_yoy_gr(String psup_yoy_gr) {
        this.psup_yoy_gr = psup_yoy_gr;
    }

    /**
     * Returns ps_net_val as stored. No accessor named getPs_net_val_yoy_gr exists, so generic code
     * expecting a growth pair for every stem finds none here.
     */
    public String getPs_net_val() {
        return ps_net_val;
    }

    public void setPs_net_val(String ps_net_val) {
        this.ps_net_val = ps_net_val;
    }

    public String getCps_yoy_gr() {
        return cps_yoy_gr;
    }

    public void setCps_yoy_gr(String cps_yoy_gr) {
        this.cps_yoy_gr = cps_yoy_gr;
    }

    public String getInc_j() {
        return inc_j;
    }

    public void setInc_j(String inc_j) {
        this.inc_j = inc_j;
    }

    public String getInc_c() {
        return inc_c;
    }

    public void setInc_c(String inc_c) {
        this.inc_c = inc_c;
    }

    public String getDu_mic() {
        return du_mic;
    }

    public void setDu_mic(String du_mic) {
        this.du_mic = du_mic;
    }

    public String getNet_inc_ded() {
        return net_inc_ded;
    }

    public void setNet_inc_ded(String net_inc_ded) {
        this.net_inc_ded = net_inc_ded;
    }

    /**
     * Parsing into BigDecimal keeps the written scale. new BigDecimal("1.10") and new
     * BigDecimal("1.1") are unequal under equals but equal under compareTo, so compare parsed
     * values with compareTo.
     */
    public String getRev_yoy_gr() {
        return rev_yoy_gr;
    }

    public void setRev_yoy_gr(String rev_yoy_gr) {
        this.rev_yoy_gr = rev_yoy_gr;
    }

    public String getMni_yoy_gr() {
        return mni_yoy_gr;
    }

    public void setMni_yoy_gr(String mni_yoy_gr) {
        this.mni_yoy_gr = mni_yoy_gr;
    }

    public String getNi_ded_yoy_gr() {
        return ni_ded_yoy_gr;
    }

    public void setNi_ded_yoy_gr(String ni_ded_yoy_gr) {
        this.ni_ded_yoy_gr = ni_ded_yoy_gr;
    }

    /**
     * Reads its own field only. Nothing links it to getRev_yoy_gr, so one can be null while the
     * other is set, and callers must check each separately.
     */
    public String getRev_mom_gr() {
        return rev_mom_gr;
    }

    public void setRev_mom_gr(String rev_mom_gr) {
        this.rev_mom_gr = rev_mom_gr;
    }

    public String getMni_mom_gr() {
        return mni_mom_gr;
    }

    public void setMni_mom_gr(String mni_mom_gr) {
        this.mni_mom_gr = mni_mom_gr;
    }

    public String getNi_ded_mom_gr() {
        return ni_ded_mom_gr;
    }

    public void setNi_ded_mom_gr(String ni_ded_mom_gr) {
        this.ni_ded_mom_gr = ni_ded_mom_gr;
    }

    public String getRoer() {
        return roer;
    }

    public void setRoer(String roer) {
        this.roer = roer;
    }

    /**
     * Returns roe independently of roer and roe_yoy_gr. No value here is derived from another, so
     * a changed roe does not update its growth field.
     */
    public String getRoe() {
        return roe;
    }

    public void setRoe(String roe) {
        this.roe = roe;
    }

    public String getRoe_yoy_gr() {
        return roe_yoy_gr;
    }

    public void setRoe_yoy_gr(String roe_yoy_gr) {
        this.roe_yoy_gr = roe_yoy_gr;
    }

    public String getRoa() {
        return roa;
    }

    public void setRoa(String roa) {
        this.roa = roa;
    }

    public String getRoa_yoy_gr() {
        return roa_yoy_gr;
    }

    public void setRoa_yoy_gr(String roa_yoy_gr) {
        this.roa_yoy_gr = roa_yoy_gr;
    }

    public String getSale_gpr() {
        return sale_gpr;
    }

    public void setSale_gpr(String sale_gpr) {
        this.sale_gpr = sale_gpr;
    }

    public String getSel_nint() {
        return sel_nint;
    }

    public void setSel_nint(String sel_nint) {
        this.sel_nint = sel_nint;
    }

    public String getOr_onf() {
        return or_onf;
    }

    public void setOr_onf(String or_onf) {
        this.or_onf = or_onf;
    }

    public String getOr_sel() {
        return or_sel;
    }

    public void setOr_sel(String or_sel) {
        this.or_sel = or_sel;
    }

    public String getOr_oc() {
        return or_oc;
    }

    public void setOr_oc(String or_oc) {
        this.or_oc = or_oc;
    }

    /**
     * Returns the stored text with no default. A field the source never filled reads null, which
     * differs from an empty string set explicitly.
     */
    public String getOpe_tai() {
        return ope_tai;
    }

    public void setOpe_tai(String ope_tai) {
        this.ope_tai = ope_tai;
    }

    public String getOpe_arc() {
        return ope_arc;
    }

    public void setOpe_arc(String ope_arc) {
        this.ope_arc = ope_arc;
    }

    public String getOpe_stc() {
        return ope_stc;
    }

    public void setOpe_stc(String ope_stc) {
        this.ope_stc = ope_stc;
    }

    public String getCap_lab() {
        return cap_lab;
    }

    public void setCap_lab(String cap_lab) {
        this.cap_lab = cap_lab;
    }

    public String getCap_flo_f() {
        return cap_flo_f;
    }

    public void setCap_flo_f(String cap_flo_f) {
        this.cap_flo_f = cap_flo_f;
    }

    public String getLab_flo() {
        return lab_flo;
    }

    public void setLab_flo(String lab_flo) {
        this.lab_flo = lab_flo;
    }

    public String getLab_slo() {
        return lab_slo;
    }

    public void setLab_slo(String lab_slo) {
        this.lab_slo = lab_slo;
    }

    public String getOpe_stci() {
        return ope_stci;
    }

    public void setOpe_stci(String ope_stci) {
        this.ope_stci = ope_stci;
    }

    public String getOpe_fci() {
        return ope_fci;
    }

    public void setOpe_fci(String ope_fci) {
        this.ope_fci = ope_fci;
    }

    /**
     * The accessor keeps the field's digits after a capital P, so the bean property is p110101.
     * Renaming a p field means renaming both accessors to match, or property-based mapping loses
     * the value.
     */
    public String getP110101() {
        return p110101;
    }

    public void setP110101(String p110101) {
        this.p110101 = p110101;
    }

    public String getP110202() {
        return p110202;
    }

    public void setP110202(String p110202) {
        this.p110202 = p110202;
    }

    public String getP110302() {
        return p110302;
    }

    public void setP110302(String p110302) {
        this.p110302 = p110302;
    }

    public String getP120402() {
        return p120402;
    }

    public void setP120402(String p120402) {
        this.p120402 = p120402;
    }

    public String getP120442() {
        return p120442;
    }

    public void setP120442(String p120442) {
        this.p120442 = p120442;
    }

    public String getP120432() {
        return p120432;
    }

    public void setP120432(String p120432) {
        this.p120432 = p120432;
    }

    public String getP120422() {
        return p120422;
    }

    public void setP120422(String p120422) {
        this.p120422 = p120422;
    }

    public String getP131102() {
        return p131102;
    }

    public void setP131102(String p131102) {
        this.p131102 = p131102;
    }

    public String getP131201() {
        return p131201;
    }

    public void setP131201(String p131201) {
        this.p131201 = p131201;
    }

    public String getP130201() {
        return p130201;
    }

    public void setP130201(String p130201) {
        this.p130201 = p130201;
    }

    public String getP130101() {
        return p130101;
    }

    public void setP130101(String p130101) {
        this.p130101 = p130101;
    }

    public String getP130501() {
        return p130501;
    }

    public void setP130501(String p130501) {
        this.p130501 = p130501;
    }

    public String getP130401() {
        return p130401;
    }

    public void setP130401(String p130401) {
        this.p130401 = p130401;
    }

    public String getP130702() {
        return p130702;
    }

    public void setP130702(String p130702) {
        this.p130702 = p130702;
    }

    public String getP140101() {
        return p140101;
    }

    public void setP140101(String p140101) {
        this.p140101 = p140101;
    }

    public String getP140202() {
        return p140202;
    }

    public void setP140202(String p140202) {
        this.p140202 = p140202;
    }

    public String getP160101() {
        return p160101;
    }

    public void setP160101(String p160101) {
        this.p160101 = p160101;
    }

    /**
     * Returns the growth companion of p110101 as its own text. It is not computed from getP110101,
     * so the two can disagree or one can be null.
     */
    public String getP110101_yoy_gr() {
        return p110101_yoy_gr;
    }

    public void setP110101_yoy_gr(String p110101_yoy_gr) {
        this.p110101_yoy_gr = p110101_yoy_gr;
    }

    public String getP110202_yoy_gr() {
        return p110202_yoy_gr;
    }

    public void setP110202_yoy_gr(String p110202_yoy_gr) {
        this.p110202_yoy_gr = p110202_yoy_gr;
    }

    public String getP110302_yoy_gr() {
        return p110302_yoy_gr;
    }

    public void setP110302_yoy_gr(String p110302_yoy_gr) {
        this.p110302_yoy_gr = p110302_yoy_gr;
    }

    public String getP120402_yoy_gr() {
        return p120402_yoy_gr;
    }

    public void setP120402_yoy_gr(String p120402_yoy_gr) {
        this.p120402_yoy_gr = p120402_yoy_gr;
    }

    public String getP120442_yoy_gr() {
        return p120442_yoy_gr;
    }

    public void setP120442_yoy_gr(String p120442_yoy_gr) {
        this.p120442_yoy_gr = p120442_yoy_gr;
    }

    public String getP120432_yoy_gr() {
        return p120432_yoy_gr;
    }

    public void setP120432_yoy_gr(String p120432_yoy_gr) {
        this.p120432_yoy_gr = p120432_yoy_gr;
    }

    public String getP120422_yoy_gr() {
        return p120422_yoy_gr;
    }

    public void setP120422_yoy_gr(String p120422_yoy_gr) {
        this.p120422_yoy_gr = p120422_yoy_gr;
    }

    public String getP131102_yoy_gr() {
        return p131102_yoy_gr;
    }

    public void setP131102_yoy_gr(String p131102_yoy_gr) {
        this.p131102_yoy_gr = p131102_yoy_gr;
    }

    public String getP131201_yoy_gr() {
        return p131201_yoy_gr;
    }

    public void setP131201_yoy_gr(String p131201_yoy_gr) {
        this.p131201_yoy_gr = p131201_yoy_gr;
    }

    public String getP130201_yoy_gr() {
        return p130201_yoy_gr;
    }

    public void setP130201_yoy_gr(String p130201_yoy_gr) {
        this.p130201_yoy_gr = p130201_yoy_gr;
    }

    public String getP130101_yoy_gr() {
        return p130101_yoy_gr;
    }

    public void setP130101_yoy_gr(String p130101_yoy_gr) {
        this.p130101_yoy_gr = p130101_yoy_gr;
    }

    public String getP130501_yoy_gr() {
        return p130501_yoy_gr;
    }

    public void setP130501_yoy_gr(String p130501_yoy_gr) {
        this.p130501_yoy_gr = p130501_yoy_gr;
    }

    public String getP130401_yoy_gr() {
        return p130401_yoy_gr;
    }

    public void setP130401_yoy_gr(String p130401_yoy_gr) {
        this.p130401_yoy_gr = p130401_yoy_gr;
    }

    public String getP130702_yoy_gr() {
        return p130702_yoy_gr;
    }

    public void setP130702_yoy_gr(String p130702_yoy_gr) {
        this.p130702_yoy_gr = p130702_yoy_gr;
    }

    public String getP140101_yoy_gr() {
        return p140101_yoy_gr;
    }

    public void setP140101_yoy_gr(String p140101_yoy_gr) {
        this.p140101_yoy_gr = p140101_yoy_gr;
    }

    public String getP140202_yoy_gr() {
        return p140202_yoy_gr;
    }

    public void setP140202_yoy_gr(String p140202_yoy_gr) {
        this.p140202_yoy_gr = p140202_yoy_gr;
    }

    public String getP160101_yoy_gr() {
        return p160101_yoy_gr;
    }

    public void setP160101_yoy_gr(String p160101_yoy_gr) {
        this.p160101_yoy_gr = p160101_yoy_gr;
    }

    /**
     * Same pattern as the p accessors: the capital B in the method name maps to the lowercase
     * field b110101, and the property name is b110101.
     */
    public String getB110101() {
        return b110101;
    }

    public void setB110101(String b110101) {
        this.b110101 = b110101;
    }

    public String getB110701() {
        return b110701;
    }

    public void setB110701(String b110701) {
        this.b110701 = b110701;
    }

    public String getB110801() {
        return b110801;
    }

    public void setB110801(String b110801) {
        this.b110801 = b110801;
    }

    public String getB110901() {
        return b110901;
    }

    public void setB110901(String b110901) {
        this.b110901 = b110901;
    }

    public String getB111501() {
        return b111501;
    }

    public void setB111501(String b111501) {
        this.b111501 = b111501;
    }

    public String getB110001() {
        return b110001;
    }

    public void setB110001(String b110001) {
        this.b110001 = b110001;
    }

    public String getB120301() {
        return b120301;
    }

    public void setB120301(String b120301) {
        this.b120301 = b120301;
    }

    public String getB130122() {
        return b130122;
    }

    public void setB130122(String b130122) {
        this.b130122 = b130122;
    }

    public String getB130101() {
        return b130101;
    }

    public void setB130101(String b130101) {
        this.b130101 = b130101;
    }

    public String getB140101() {
        return b140101;
    }

    public void setB140101(String b140101) {
        this.b140101 = b140101;
    }

    public String getB140401() {
        return b140401;
    }

    public void setB140401(String b140401) {
        this.b140401 = b140401;
    }

    public String getB120801() {
        return b120801;
    }

    public void setB120801(String b120801) {
        this.b120801 = b120801;
    }

    public String getB160000() {
        return b160000;
    }

    public void setB160000(String b160000) {
        this.b160000 = b160000;
    }

    public String getB100000() {
        return b100000;
    }

    public void setB100000(String b100000) {
        this.b100000 = b100000;
    }

    public String getB210301() {
        return b210301;
    }

    public void setB210301(String b210301) {
        this.b210301 = b210301;
    }

    public String getB210401() {
        return b210401;
    }

    public void setB210401(String b210401) {
        this.b210401 = b210401;
    }

    public String getB111522() {
        return b111522;
    }

    public void setB111522(String b111522) {
        this.b111522 = b111522;
    }

    public String getB210001() {
        return b210001;
    }

    public void setB210001(String b210001) {
        this.b210001 = b210001;
    }

    public String getB220001() {
        return b220001;
    }

    public void setB220001(String b220001) {
        this.b220001 = b220001;
    }

    public String getB270001() {
        return b270001;
    }

    public void setB270001(String b270001) {
        this.b270001 = b270001;
    }

    public String getB200000() {
        return b200000;
    }

    public void setB200000(String b200000) {
        this.b200000 = b200000;
    }

    public String getB310101() {
        return b310101;
    }

    public void setB310101(String b310101) {
        this.b310101 = b310101;
    }

    public String getB310201() {
        return b310201;
    }

    public void setB310201(String b310201) {
        this.b310201 = b310201;
    }

    public String getB310301() {
        return b310301;
    }

    public void setB310301(String b310301) {
        this.b310301 = b310301;
    }

    public String getB300000() {
        return b300000;
    }

    public void setB300000(String b300000) {
        this.b300000 = b300000;
    }

    /**
     * Reads the growth companion only. Setting b110101 through setB110101 leaves this value
     * unchanged.
     */
    public String getB110101_yoy_gr() {
        return b110101_yoy_gr;
    }

    public void setB110101_yoy_gr(String b110101_yoy_gr) {
        this.b110101_yoy_gr = b110101_yoy_gr;
    }

    public String getB110701_yoy_gr() {
        return b110701_yoy_gr;
    }

    public void setB110701_yoy_gr(String b110701_yoy_gr) {
        this.b110701_yoy_gr = b110701_yoy_gr;
    }

    public String getB110801_yoy_gr() {
        return b110801_yoy_gr;
    }

    public void setB110801_yoy_gr(String b110801_yoy_gr) {
        this.b110801_yoy_gr = b110801_yoy_gr;
    }

    public String getB110901_yoy_gr() {
        return b110901_yoy_gr;
    }

    public void setB110901_yoy_gr(String b110901_yoy_gr) {
        this.b110901_yoy_gr = b110901_yoy_gr;
    }

    public String getB111501_yoy_gr() {
        return b111501_yoy_gr;
    }

    public void setB111501_yoy_gr(String b111501_yoy_gr) {
        this.b111501_yoy_gr = b111501_yoy_gr;
    }

    public String getB110001_yoy_gr() {
        return b110001_yoy_gr;
    }

    public void setB110001_yoy_gr(String b110001_yoy_gr) {
        this.b110001_yoy_gr = b110001_yoy_gr;
    }

    public String getB120301_yoy_gr() {
        return b120301_yoy_gr;
    }

    public void setB120301_yoy_gr(String b120301_yoy_gr) {
        this.b120301_yoy_gr = b120301_yoy_gr;
    }

    public String getB130122_yoy_gr() {
        return b130122_yoy_gr;
    }

    public void setB130122_yoy_gr(String b130122_yoy_gr) {
        this.b130122_yoy_gr = b130122_yoy_gr;
    }

    public String getB130101_yoy_gr() {
        return b130101_yoy_gr;
    }

    public void setB130101_yoy_gr(String b130101_yoy_gr) {
        this.b130101_yoy_gr = b130101_yoy_gr;
    }

    public String getB140101_yoy_gr() {
        return b140101_yoy_gr;
    }

    public void setB140101_yoy_gr(String b140101_yoy_gr) {
        this.b140101_yoy_gr = b140101_yoy_gr;
    }

    public String getB140401_yoy_gr() {
        return b140401_yoy_gr;
    }

    public void setB140401_yoy_gr(String b140401_yoy_gr) {
        this.b140401_yoy_gr = b140401_yoy_gr;
    }

    public String getB120801_yoy_gr() {
        return b120801_yoy_gr;
    }

    public void setB120801_yoy_gr(String b120801_yoy_gr) {
        this.b120801_yoy_gr = b120801_yoy_gr;
    }

    public String getB160000_yoy_gr() {
        return b160000_yoy_gr;
    }

    public void setB160000_yoy_gr(String b160000_yoy_gr) {
        this.b160000_yoy_gr = b160000_yoy_gr;
    }

    public String getB100000_yoy_gr() {
        return b100000_yoy_gr;
    }

    public void setB100000_yoy_gr(String b100000_yoy_gr) {
        this.b100000_yoy_gr = b100000_yoy_gr;
    }

    public String getB210301_yoy_gr() {
        return b210301_yoy_gr;
    }

    public void setB210301_yoy_gr(String b210301_yoy_gr) {
        this.b210301_yoy_gr = b210301_yoy_gr;
    }

    public String getB210401_yoy_gr() {
        return b210401_yoy_gr;
    }

    public void setB210401_yoy_gr(String b210401_yoy_gr) {
        this.b210401_yoy_gr = b210401_yoy_gr;
    }

    public String getB111522_yoy_gr() {
        return b111522_yoy_gr;
    }

    public void setB111522_yoy_gr(String b111522_yoy_gr) {
        this.b111522_yoy_gr = b111522_yoy_gr;
    }

    public String getB210001_yoy_gr() {
        return b210001_yoy_gr;
    }

    public void setB210001_yoy_gr(String b210001_yoy_gr) {
        this.b210001_yoy_gr = b210001_yoy_gr;
    }

    public String getB220001_yoy_gr() {
        return b220001_yoy_gr;
    }

    public void setB220001_yoy_gr(String b220001_yoy_gr) {
        this.b220001_yoy_gr = b220001_yoy_gr;
    }

    public String getB270001_yoy_gr() {
        return b270001_yoy_gr;
    }

    public void setB270001_yoy_gr(String b270001_yoy_gr) {
        this.b270001_yoy_gr = b270001_yoy_gr;
    }

    public String getB200000_yoy_gr() {
        return b200000_yoy_gr;
    }

    public void setB200000_yoy_gr(String b200000_yoy_gr) {
        this.b200000_yoy_gr = b200000_yoy_gr;
    }

    public String getB310101_yoy_gr() {
        return b310101_yoy_gr;
    }

    public void setB310101_yoy_gr(String b310101_yoy_gr) {
        this.b310101_yoy_gr = b310101_yoy_gr;
    }

    public String getB310201_yoy_gr() {
        return b310201_yoy_gr;
    }

    public void setB310201_yoy_gr(String b310201_yoy_gr) {
        this.b310201_yoy_gr = b310201_yoy_gr;
    }

    public String getB310301_yoy_gr() {
        return b310301_yoy_gr;
    }

    public void setB310301_yoy_gr(String b310301_yoy_gr) {
        this.b310301_yoy_gr = b310301_yoy_gr;
    }

    public String getB300000_yoy_gr() {
        return b300000_yoy_gr;
    }

    public void setB300000_yoy_gr(String b300000_yoy_gr) {
        this.b300000_yoy_gr = b300000_yoy_gr;
    }

    /**
     * Returns c110101 as stored. The c accessors follow the same get/set naming as the p and b
     * groups, except for the C410201 pair.
     */
    public String getC110101() {
        return c110101;
    }

    public void setC110101(String c110101) {
        this.c110101 = c110101;
    }

    public String getC110301() {
        return c110301;
    }

    public void setC110301(String c110301) {
        this.c110301 = c110301;
    }

    public String getC110401() {
        return c110401;
    }

    public void setC110401(String c110401) {
        this.c110401 = c110401;
    }

    public String getC110000() {
        return c110000;
    }

    public void setC110000(String c110000) {
        this.c110000 = c110000;
    }

    public String getC120101() {
        return c120101;
    }

    public void setC120101(String c120101) {
        this.c120101 = c120101;
    }

    public String getC120301() {
        return c120301;
    }

    public void setC120301(String c120301) {
        this.c120301 = c120301;
    }

    public String getC120401() {
        return c120401;
    }

    public void setC120401(String c120401) {
        this.c120401 = c120401;
    }

    public String getC120501() {
        return c120501;
    }

    public void setC120501(String c120501) {
        this.c120501 = c120501;
    }

    public String getC120000() {
        return c120000;
    }

    public void setC120000(String c120000) {
        this.c120000 = c120000;
    }

    /**
     * Returns the stored text with no link to the other c codes. A value that looks like a total
     * is not recomputed when the other c fields change.
     */
    public String getC100000() {
        return c100000;
    }

    public void setC100000(String c100000) {
        this.c100000 = c100000;
    }

    public String getC210201() {
        return c210201;
    }

    public void setC210201(String c210201) {
        this.c210201 = c210201;
    }

    public String getC210301() {
        return c210301;
    }

    public void setC210301(String c210301) {
        this.c210301 = c210301;
    }

    public String getC210000() {
        return c210000;
    }

    public void setC210000(String c210000) {
        this.c210000 = c210000;
    }

    public String getC220101() {
        return c220101;
    }

    public void setC220101(String c220101) {
        this.c220101 = c220101;
    }

    public String getC220201() {
        return c220201;
    }

    public void setC220201(String c220201) {
        this.c220201 = c220201;
    }

    public String getC220000() {
        return c220000;
    }

    public void setC220000(String c220000) {
        this.c220000 = c220000;
    }

    public String getC200000() {
        return c200000;
    }

    public void setC200000(String c200000) {
        this.c200000 = c200000;
    }

    public String getC310301() {
        return c310301;
    }

    public void setC310301(String c310301) {
        this.c310301 = c310301;
    }

    public String getC310401() {
        return c310401;
    }

    public void setC310401(String c310401) {
        this.c310401 = c310401;
    }

    public String getC310000() {
        return c310000;
    }

    public void setC310000(String c310000) {
        this.c310000 = c310000;
    }

    public String getC320101() {
        return c320101;
    }

    public void setC320101(String c320101) {
        this.c320101 = c320101;
    }

    public String getC320301() {
        return c320301;
    }

    public void setC320301(String c320301) {
        this.c320301 = c320301;
    }

    public String getC320000() {
        return c320000;
    }

    public void setC320000(String c320000) {
        this.c320000 = c320000;
    }

    public String getC300000() {
        return c300000;
    }

    public void setC300000(String c300000) {
        this.c300000 = c300000;
    }

    /**
     * Reads the uppercase field C410201. The lowercase c in the method name does not match the
     * field's case, which matters to any tool that binds by field name.
     */
    public String getC410201() {
        return C410201;
    }

    /**
     * The parameter c410201 differs from the field C410201 only in case, so the plain assignment
     * without "this." still writes the field. Renaming the parameter to C410201 would make it
     * shadow the field, and the line would then assign the parameter to itself, leaving the field
     * unchanged.
     */
    public void setC410201(String c410201) {
        C410201 = c410201;
    }

    /**
     * Returns the growth companion of c110101, independent of getC110101.
     */
    public String getC110101_yoy_gr() {
        return c110101_yoy_gr;
    }

    public void setC110101_yoy_gr(String c110101_yoy_gr) {
        this.c110101_yoy_gr = c110101_yoy_gr;
    }

    public String getC110301_yoy_gr() {
        return c110301_yoy_gr;
    }

    public void setC110301_yoy_gr(String c110301_yoy_gr) {
        this.c110301_yoy_gr = c110301_yoy_gr;
    }

    public String getC110401_yoy_gr() {
        return c110401_yoy_gr;
    }

    public void setC110401_yoy_gr(String c110401_yoy_gr) {
        this.c110401_yoy_gr = c110401_yoy_gr;
    }

    public String getC110000_yoy_gr() {
        return c110000_yoy_gr;
    }

    public void setC110000_yoy_gr(String c110000_yoy_gr) {
        this.c110000_yoy_gr = c110000_yoy_gr;
    }

    public String getC120101_yoy_gr() {
        return c120101_yoy_gr;
    }

    public void setC120101_yoy_gr(String c120101_yoy_gr) {
        this.c120101_yoy_gr = c120101_yoy_gr;
    }

    public String getC120301_yoy_gr() {
        return c120301_yoy_gr;
    }

    public void setC120301_yoy_gr(String c120301_yoy_gr) {
        this.c120301_yoy_gr = c120301_yoy_gr;
    }

    public String getC120401_yoy_gr() {
        return c120401_yoy_gr;
    }

    public void setC120401_yoy_gr(String c120401_yoy_gr) {
        this.c120401_yoy_gr = c120401_yoy_gr;
    }

    public String getC120501_yoy_gr() {
        return c120501_yoy_gr;
    }

    public void setC120501_yoy_gr(String c120501_yoy_gr) {
        this.c120501_yoy_gr = c120501_yoy_gr;
    }

    public String getC120000_yoy_gr() {
        return c120000_yoy_gr;
    }

    public void setC120000_yoy_gr(String c120000_yoy_gr) {
        this.c120000_yoy_gr = c120000_yoy_gr;
    }

    public String getC100000_yoy_gr() {
        return c100000_yoy_gr;
    }

    public void setC100000_yoy_gr(String c100000_yoy_gr) {
        this.c100000_yoy_gr = c100000_yoy_gr;
    }

    public String getC210201_yoy_gr() {
        return c210201_yoy_gr;
    }

    public void setC210201_yoy_gr(String c210201_yoy_gr) {
        this.c210201_yoy_gr = c210201_yoy_gr;
    }

    public String getC210301_yoy_gr() {
        return c210301_yoy_gr;
    }

    public void setC210301_yoy_gr(String c210301_yoy_gr) {
        this.c210301_yoy_gr = c210301_yoy_gr;
    }

    public String getC210000_yoy_gr() {
        return c210000_yoy_gr;
    }

    public void setC210000_yoy_gr(String c210000_yoy_gr) {
        this.c210000_yoy_gr = c210000_yoy_gr;
    }

    public String getC220101_yoy_gr() {
        return c220101_yoy_gr;
    }

    public void setC220101_yoy_gr(String c220101_yoy_gr) {
        this.c220101_yoy_gr = c220101_yoy_gr;
    }

    public String getC220201_yoy_gr() {
        return c220201_yoy_gr;
    }

    public void setC220201_yoy_gr(String c220201_yoy_gr) {
        this.c220201_yoy_gr = c220201_yoy_gr;
    }

    public String getC220000_yoy_gr() {
        return c220000_yoy_gr;
    }

    public void setC220000_yoy_gr(String c220000_yoy_gr) {
        this.c220000_yoy_gr = c220000_yoy_gr;
    }

    public String getC200000_yoy_gr() {
        return c200000_yoy_gr;
    }

    public void setC200000_yoy_gr(String c200000_yoy_gr) {
        this.c200000_yoy_gr = c200000_yoy_gr;
    }

    public String getC310301_yoy_gr() {
        return c310301_yoy_gr;
    }

    public void setC310301_yoy_gr(String c310301_yoy_gr) {
        this.c310301_yoy_gr = c310301_yoy_gr;
    }

    public String getC310401_yoy_gr() {
        return c310401_yoy_gr;
    }

    public void setC310401_yoy_gr(String c310401_yoy_gr) {
        this.c310401_yoy_gr = c310401_yoy_gr;
    }

    public String getC310000_yoy_gr() {
        return c310000_yoy_gr;
    }

    public void setC310000_yoy_gr(String c310000_yoy_gr) {
        this.c310000_yoy_gr = c310000_yoy_gr;
    }

    public String getC320101_yoy_gr() {
        return c320101_yoy_gr;
    }

    public void setC320101_yoy_gr(String c320101_yoy_gr) {
        this.c320101_yoy_gr = c320101_yoy_gr;
    }

    public String getC320301_yoy_gr() {
        return c320301_yoy_gr;
    }

    public void setC320301_yoy_gr(String c320301_yoy_gr) {
        this.c320301_yoy_gr = c320301_yoy_gr;
    }

    public String getC320000_yoy_gr() {
        return c320000_yoy_gr;
    }

    public void setC320000_yoy_gr(String c320000_yoy_gr) {
        this.c320000_yoy_gr = c320000_yoy_gr;
    }

    /**
     * Returns c300000_yoy_gr as stored. Like every growth field, it is plain text that must be
     * parsed before arithmetic or numeric comparison.
     */
    public String getC300000_yoy_gr() {
        return c300000_yoy_gr;
    }

    public void setC300000_yoy_gr(String c300000_yoy_gr) {
        this.c300000_yoy_gr = c300000_yoy_gr;
    }

    /**
     * Reads the uppercase field C410201_yoy_gr. The bean property from this accessor is
     * c410201_yoy_gr, which differs from the field name in its first letter.
     */
    public String getC410201_yoy_gr() {
        return C410201_yoy_gr;
    }

    /**
     * As in setC410201, the parameter differs from the field only in the case of its first letter.
     * That lets the unqualified assignment reach the field; a parameter spelled exactly like the
     * field would shadow it and the assignment would not store the value.
     */
    public void setC410201_yoy_gr(String c410201_yoy_gr) {
        C410201_yoy_gr = c410201_yoy_gr;
    }
}
