/*
 * Per-channel payment statistic row holding a count, channel id, name and percent, a summed amount
 * and the actual outlay. Each amount has a display string that is built through
 * Constants.DECIMAL_FORMATTER on first read and then cached.
 */
package com.k3k.unplat.entity.union;

import com.k3k.unplat.common.Constants;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.StringUtils;

public class PayDateStatistic implements Serializable {
	private static final long serialVersionUID = 1229985700337343030L;
	private int num;
	private String channelId;
	private String channelName;
	/**
	 * The percent is held as text, so callers must parse it before doing any arithmetic.
	 */
	private String channelPercent;
	private BigDecimal sum;
	private String sumFormat;
	//实际支出
	private BigDecimal payments;
	private String paymentFormat;
	
	public int getNum() {
		return num;
	}
	public void setNum(int num) {
		this.num = num;
	}
	public String getChannelId() {
		return channelId;
	}
	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}
	public BigDecimal getSum() {
		return sum;
	}
	public void setSum(BigDecimal sum) {
		this.sum = sum;
	}
	public String getSumFormat() {
		// Formats sum only while the cached text is blank. sumFormat has no setter, so the first
		// result stays even if setSum changes the amount later.
		if(StringUtils.isBlank(sumFormat) && sum!=null) {
			sumFormat = Constants.DECIMAL_FORMATTER.format(sum);
		}
		return sumFormat;
	}
	public String getChannelName() {
		return channelName;
	}
	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}
	public String getChannelPercent() {
		return channelPercent;
	}
	public void setChannelPercent(String channelPercent) {
		this.channelPercent = channelPercent;
	}
	public BigDecimal getPayments() {
		return payments;
	}
	public void setPayments(BigDecimal payments) {
		this.payments = payments;
	}
	public String getPaymentFormat() {
		// Same rule for payments. paymentFormat also has no setter, so the cached text cannot be
		// reset.
		if(StringUtils.isBlank(this.paymentFormat) && payments!=null) {
			paymentFormat = Constants.DECIMAL_FORMATTER.format(payments);
		}
		return paymentFormat;
	}

 
}
