<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>按日充值统计</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>按日充值统计</h3>
<form id="filter" onsubmit="load(); return false">
	日期 <input name="startDate" type="date"> 至 <input name="endDate" type="date">（默认最近10天）
	联盟ID <input name="unionid" size="4"> 通道ID(逗号分隔) <input name="channelid" size="8">
	<button>统计</button>
</form>
<div id="out"></div>
<script>
function table(title, rows, cols, heads) {
	var t = $('<table border="1">').append($('<tr>').append($.map(heads, function (h) { return $('<th>').text(h); })));
	$.each(rows, function (i, r) { t.append($('<tr>').append($.map(cols, function (c) { return $('<td>').text(r[c]); }))); });
	$('#out').append($('<h4>').text(title)).append(t);
}
function load() {
	post('pay/count/day/statistic', formData('#filter'), function (r) {
		$('#out').empty();
		var cols = ['dateid', 'count', 'sumMoney'], heads = ['日期', '笔数', '金额'];
		table('所选通道', r.paylist, cols, heads);
		table('总计（计费通道）', r.tolist, cols, heads);
		table('网银、支付宝', r.balist, cols, heads);
		table('QQ钱包、微信扫码', r.qwlist, cols, heads);
		table('点卡', r.calist, cols, heads);
		table('金额区间笔数', r.bclist, ['dayid', 'count1', 'count2', 'count3', 'count4', 'count5'],
			['日期', '<10', '10-50', '50-100', '100-500', '500以上']);
	});
}
load();
</script>
</body>
</html>
