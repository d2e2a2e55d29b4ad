<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>CPS结算计算</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<%@ include file="/WEB-INF/views/include/paymentb.jsp" %>
<h3>CPS渠道结算计算</h3>
<form id="filter" method="post" action="${ctx}/invoic/paymentinv_export" onsubmit="return false">
	CPS渠道 <select name="bizchannelid" class="bcs"></select> 游戏 <select name="kindid" class="games"></select>
	日期 <input name="sdate" size="10"> 至 <input name="edate" size="10">
	按 <select name="invoicType"><option value="1">充值运营商</option><option value="2">注册运营商</option></select>
	<button onclick="calc.fnDraw()">计算</button> <button onclick="this.form.submit()">导出Excel</button>
	<button onclick="detail.fnDraw()">明细</button>
</form>
<table id="calc" class="display">
	<thead><tr><th>支付渠道</th><th>充值记录数</th><th>充值金额</th><th>渠道手续费%</th><th>可分成</th></tr></thead>
</table>
<p id="footer"></p>
<fieldset><legend>结算</legend>
<form id="settle" onsubmit="return false">
	应付 <input name="shouldPay" size="10"> 实付 <input name="realPay" size="10"> 备注 <input name="remark" size="30">
	<button onclick="settle()">结算</button> (<a href="${ctx}/invoic/view">结算记录</a>)
</form>
</fieldset>
<h4>明细 (未选类型时按注册运营商)</h4>
<table id="detail" class="display">
	<thead><tr><th>支付渠道</th><th>充值记录数</th><th>充值金额</th><th>渠道手续费%</th><th>可分成</th></tr></thead>
</table>
<p id="dfooter"></p>
<script>
var cols = ['paychannelName', 'numb', 'totalPayText', 'percent', 'shouldPayText'];
$.getJSON(ctx + '/invoic/initpage', function (r) { options('.bcs', r.bc); options('.games', r.game, '全部'); });
var calc = gridf('#calc', 'invoic/paymentinv', cols, function () { return formData('#filter'); }, function (j) {
	var f = j.footer[0]; $('#footer').text('总计: ' + f.numb + ' 笔, ' + f.totalPayText + ' 元, 可分成 ' + f.shouldPayText);
	$('#settle [name=shouldPay]').val(f.shouldPay ? f.shouldPay.toFixed(2) : '');
});
var detail = gridf('#detail', 'invoic/paydetail', cols, function () { return formData('#filter'); }, function (j) {
	var f = j.footer && j.footer[0]; $('#dfooter').text(f ? '总计: ' + f.numb + ' 笔, ' + f.totalPayText + ' 元, 可分成 ' + f.shouldPayText : '');
});
function settle() {
	var o = $.extend(formData('#filter'), formData('#settle'));
	delete o.invoicType;
	postJson('invoic/invoicing', filled(o), show);
}
</script>
</body>
</html>
