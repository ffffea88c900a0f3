/*
 * Defines one report data item: its codes, name, data type, total length, decimal precision, unit
 * and optional format pattern. From length and precision it derives a quoted validation regex, a
 * number pattern of # signs and a display width. Only the exact type "N" counts as a number in
 * these methods.
 */
package com.belvalin.wsscclib.simplereport.definition.bo;

import com.belvalin.framework.core.bo.AbstractBaseBO;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

public class BbDataItem extends AbstractBaseBO implements Serializable {

	// 标识
	private long id;
	// 年份
	private String year;
	// 编号
	private String bh;
	// 系统编号
	private String cjbh;
	// 指标名称
	private String zbmc;
	// 数据类型 N,C
	private String datatype;
	// 数据长度
	private int datalength;
	// 数据精度
	private int precision;
	// 计量单位
	private String dataunit;
	// 格式模式(如0.00,1.00)
	private String dataPattern;
	// 业务类型
	private String ywlx;
	// 是否参与汇总
	private boolean sfcyhz;
	// 可否编辑
	private boolean editable;
	// 备注
	private String memo;

	public long getId() {
		return this.id;
	}

	/**
	 * Package-private, so only code in this package can assign the id.
	 */
	void setId(long id) {
		this.id = id;
	}

	public String getYear() {
		return this.year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getBh() {
		return this.bh;
	}

	public void setBh(String bh) {
		this.bh = bh;
	}

	public String getCjbh() {
		return this.cjbh;
	}

	public void setCjbh(String cjbh) {
		this.cjbh = cjbh;
	}

	public String getZbmc() {
		return this.zbmc;
	}

	public void setZbmc(String zbmc) {
		this.zbmc = zbmc;
	}

	public String getDatatype() {
		return this.datatype;
	}

	public void setDatatype(String datatype) {
		this.datatype = datatype;
	}

	public int getDatalength() {
		return this.datalength;
	}

	public void setDatalength(int datalength) {
		this.datalength = datalength;
	}

	public String getDataPattern() {
		return dataPattern;
	}

	public void setDataPattern(String dataPattern) {
		this.dataPattern = dataPattern;
	}

	public int getPrecision() {
		return this.precision;
	}

	public void setPrecision(int precision) {
		this.precision = precision;
	}

	public String getDataunit() {
		return this.dataunit;
	}

	public void setDataunit(String dataunit) {
		this.dataunit = dataunit;
	}

	public String getYwlx() {
		return this.ywlx;
	}

	public void setYwlx(String ywlxId) {
		this.ywlx = ywlxId;
	}

	public boolean getSfcyhz() {
		return this.sfcyhz;
	}

	public void setSfcyhz(boolean sfcyhzId) {
		this.sfcyhz = sfcyhzId;
	}

	public boolean isEditable() {
		return this.editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public String getMemo() {
		return this.memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	/**
	 * The check is case-sensitive: null or "n" counts as text.
	 */
	public boolean isNumber() {
		return "N".equals(getDatatype());
	}

	/**
	 * 获得此栏位的正则表达式
	 *
	 * @return String
	 */
	public String getDataRegExp() {
		StringBuffer sb = new StringBuffer();

		// Every other type, null included, takes the length-only text form below.
		if ("N".equals(getDatatype())) {
			// Integer digits are datalength minus precision. The result is wrapped in double
			// quotes with doubled backslashes, for embedding as a string literal. For example,
			// N7.2 gives "^\\d{1,5}(\\.\\d{1,2})?$" including the quotes.
			sb.append("\"^\\\\d{1,").append(getDatalength() - getPrecision())
					.append("}");
			if (getPrecision() > 0) {
				// The backslashes are doubled for the same string-literal embedding, so each
				// escape needs four backslashes in the Java source.
				sb.append("(\\\\.\\\\d{1,").append(getPrecision()).append("})?");
			}

			sb.append("$\"");

		}
		else {
			// Text items only bound the length: datalength 20 gives "^.{1,20}$" with its quotes,
			// which rejects the empty string.
			sb.append("\"^.{1,").append(getDatalength()).append("}$\"");
		}

		return sb.toString();
	}

	/**
	 * 获取此栏位的数字格式化的pattern，如N7.2对应为#####.##。已设置dataPattern时直接使用它。
	 *
	 * @return String
	 */
	public String getNumberPattern() {
		// A non-empty dataPattern is returned as it is, even for a text item or when it disagrees
		// with length and precision.
		if (StringUtils.isNotEmpty(getDataPattern())) {
			return getDataPattern();
		}

		StringBuffer sb = new StringBuffer();

		// A text item with no dataPattern gets the empty string.
		if ("N".equals(getDatatype())) {
			sb.append(StringUtils.repeat("#", getDatalength() - getPrecision()));

			// With precision 0 the pattern has integer digits only: N5.0 gives #####.
			if (getPrecision() > 0) {
				sb.append(".").append(StringUtils.repeat("#", getPrecision()));
			}
		}

		return sb.toString();
	}

	/**
	 * 获得此栏位的长度
	 *
	 * 有小数位时，小数点占1位，需要计入长度。
	 *
	 * @return int
	 */
	public int getDataSize() {
		// Example: N7.2 gives 8, room for five digits, the point and two decimals; N5.0 gives 5.
		return getPrecision() > 0 ? (getDatalength() + 1) : getDatalength();
	}
}
