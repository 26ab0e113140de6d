/*
 * Holds twenty String and four Pair values for one record behind plain getters and setters, with
 * no arithmetic between them. Totals are not derived here, so changing one amount never updates
 * another. Every field starts null except sf_loanAmount, which starts as "0".
 */
package obrelia.com.model.respmodel.train;

import obrelia.com.model.respmodel.Pair;

public class Train_SchoolFee {
	
	/**
	 * Amounts are Strings rather than numbers; a caller computing, for example, sf_feein plus
	 * sf_feeinPre must parse both and must handle null for any amount never set.
	 */
	private String sf_feesec;
	private String sf_feebed;
	private String sf_feeinPre;
	private String sf_feein;
	private String sf_feeschool;
	private String sf_feeschoolOwn;
	private String sf_disfee;
	private String sf_disitem;
	private String sf_gz;
	
	/**
	 * Also free-form Strings; nothing here splits or checks them.
	 */
	private String sf_courses;
	private String sf_cers;
	
	/**
	 * Pair-typed selections; each getter hands back the same Pair its setter received.
	 */
	private Pair sf_campus;
	private Pair sf_term;
	private Pair sf_courseSet;
	
	/**
	 * Stored independently of Train_Pre's payNo; no code here copies one into the other.
	 */
	private String sf_payNo;
	private String sf_thiSec;
	
	private String sf_dropInfo;
	
	private Pair sf_fee_nature;//课程费用性质
	private String sf_fee_testSaipu;//赛谱考试费
	private String sf_fee_testDietitian;//营养师考试费
	private String sf_fee_testCbba;//CBBA考试费
	
	private String sf_baiduLoan;//百度分期-申请额度
	private String sf_otherFee;//其他费用
	
	/**
	 * The only field here with an initialiser: a new object returns "0" from getSf_loanAmount,
	 * while getSf_baiduLoan on the same object returns null.
	 */
	private String sf_loanAmount = "0";//百度分期-放款金额 
	
	public Pair getSf_fee_nature() {
		return sf_fee_nature;
	}
	public void setSf_fee_nature(Pair sf_fee_nature) {
		this.sf_fee_nature = sf_fee_nature;
	}
	public String getSf_disitem() {
		return sf_disitem;
	}
	public void setSf_disitem(String sf_disitem) {
		this.sf_disitem = sf_disitem;
	}
	public String getSf_gz() {
		return sf_gz;
	}
	public void setSf_gz(String sf_gz) {
		this.sf_gz = sf_gz;
	}
	public String getSf_feeschool() {
		return sf_feeschool;
	}
	public void setSf_feeschool(String sf_feeschool) {
		this.sf_feeschool = sf_feeschool;
	}
	public String getSf_feeschoolOwn() {
		return sf_feeschoolOwn;
	}
	public void setSf_feeschoolOwn(String sf_feeschoolOwn) {
		this.sf_feeschoolOwn = sf_feeschoolOwn;
	}
	public String getSf_feeinPre() {
		return sf_feeinPre;
	}
	public void setSf_feeinPre(String sf_feeinPre) {
		this.sf_feeinPre = sf_feeinPre;
	}
	public String getSf_feein() {
		return sf_feein;
	}
	public void setSf_feein(String sf_feein) {
		this.sf_feein = sf_feein;
	}
	public String getSf_feebed() {
		return sf_feebed;
	}
	public void setSf_feebed(String sf_feebed) {
		this.sf_feebed = sf_feebed;
	}
	public String getSf_feesec() {
		return sf_feesec;
	}
	public void setSf_feesec(String sf_feesec) {
		this.sf_feesec = sf_feesec;
	}
	/**
	 * Stored as given; nothing here subtracts it from any other amount.
	 */
	public String getSf_disfee() {
		return sf_disfee;
	}
	public void setSf_disfee(String sf_disfee) {
		this.sf_disfee = sf_disfee;
	}
	public String getSf_courses() {
		return sf_courses;
	}
	public void setSf_courses(String sf_courses) {
		this.sf_courses = sf_courses;
	}
	public Pair getSf_campus() {
		return sf_campus;
	}
	public void setSf_campus(Pair sf_campus) {
		this.sf_campus = sf_campus;
	}
	public Pair getSf_term() {
		return sf_term;
	}
	public void setSf_term(Pair sf_term) {
		this.sf_term = sf_term;
	}
	public Pair getSf_courseSet() {
		return sf_courseSet;
	}
	public void setSf_courseSet(Pair sf_courseSet) {
		this.sf_courseSet = sf_courseSet;
	}
	public String getSf_cers() {
		return sf_cers;
	}
	public void setSf_cers(String sf_cers) {
		this.sf_cers = sf_cers;
	}
	/**
	 * Returns whatever was last set, with no link to sf_thiSec or any other field.
	 */
	public String getSf_payNo() {
		return sf_payNo;
	}
	public void setSf_payNo(String sf_payNo) {
		this.sf_payNo = sf_payNo;
	}
	public String getSf_thiSec() {
		return sf_thiSec;
	}
	public void setSf_thiSec(String sf_thiSec) {
		this.sf_thiSec = sf_thiSec;
	}
	public String getSf_dropInfo() {
		return sf_dropInfo;
	}
	public void setSf_dropInfo(String sf_dropInfo) {
		this.sf_dropInfo = sf_dropInfo;
	}
	public String getSf_fee_testSaipu() {
		return sf_fee_testSaipu;
	}
	public void setSf_fee_testSaipu(String sf_fee_testSaipu) {
		this.sf_fee_testSaipu = sf_fee_testSaipu;
	}
	public String getSf_fee_testDietitian() {
		return sf_fee_testDietitian;
	}
	public void setSf_fee_testDietitian(String sf_fee_testDietitian) {
		this.sf_fee_testDietitian = sf_fee_testDietitian;
	}
	public String getSf_fee_testCbba() {
		return sf_fee_testCbba;
	}
	public void setSf_fee_testCbba(String sf_fee_testCbba) {
		this.sf_fee_testCbba = sf_fee_testCbba;
	}
	/**
	 * Returns null until set; this field has no default, unlike sf_loanAmount.
	 */
	public String getSf_baiduLoan() {
		return sf_baiduLoan;
	}
	public void setSf_baiduLoan(String sf_baiduLoan) {
		this.sf_baiduLoan = sf_baiduLoan;
	}
	public String getSf_otherFee() {
		return sf_otherFee;
	}
	public void setSf_otherFee(String sf_otherFee) {
		this.sf_otherFee = sf_otherFee;
	}
	public String getSf_loanAmount() {
		return sf_loanAmount;
	}
	/**
	 * Accepts any String, including null, which replaces the "0" default; after
	 * setSf_loanAmount(null) the getter returns null.
	 */
	public void setSf_loanAmount(String sf_loanAmount) {
		this.sf_loanAmount = sf_loanAmount;
	}
	
	
	
	
}
