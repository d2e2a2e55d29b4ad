<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>充值结算统计</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>充值结算统计</h3>
<form id="filter" onsubmit="load(); return false">
	日期 <input name="startDate" type="date"> 至 <input name="endDate" type="date">
	通道 <select name="channelId"><option value="">全部</option></select>
	联盟 <select name="unionId" onchange="childUnions(this.value)"><option value="">全部</option></select>
	二级推广 <select name="childUnId"><option value="">全部</option></select>
	<button>统计</button>
</form>
<h4>充值结算 <a href="#" onclick="exportXls('pay/export'); return false">导出Excel</a></h4>
<table border="1" id="settle"><tr><th>通道</th><th>充值记录数</th><th>充值金额</th><th>通道手续费%</th><th>可分成</th></tr></table>
<h4>实体卡使用情况 <a href="#" onclick="exportXls('pay/exportEntity'); return false">导出Excel</a></h4>
<table border="1" id="entity"><tr><th>通道</th><th>充值记录数</th><th>充值金额</th></tr></table>
<script>
$.getJSON(ctx + '/channel/list', function (r) {
	$.each(r.channel, function (i, c) { $('select[name=channelId]').append($('<option>').val(c.id).text(c.text)); });
});
$.getJSON(ctx + '/config/findvalid', function (list) {
	$.each(list, function (i, c) { $('select[name=unionId]').append($('<option>').val(c.id).text(c.text)); });
});
function childUnions(unionId) {
	var sel = $('select[name=childUnId]').empty().append('<option value="">全部</option>');
	if (unionId) {
		$.getJSON(ctx + '/system/findchild', {unionId: unionId}, function (list) {
			$.each(list, function (i, a) { sel.append($('<option>').val(a.childUnionId).text(a.childNameWithId)); });
		});
	}
}
function fill(sel, r, cols) {
	$(sel + ' tr:gt(0)').remove();
	$.each(r.aaData.concat(r.footer), function (i, s) { $(sel).append($('<tr>').append($.map(cols, function (c) { return $('<td>').text(s[c] == null ? '' : s[c]); }))); });
}
function load() {
	post('pay/datestatis', formData('#filter'), function (r) { fill('#settle', r, ['channelName', 'num', 'sumFormat', 'channelPercent', 'paymentFormat']); });
	post('pay/entityStatis', formData('#filter'), function (r) { fill('#entity', r, ['channelName', 'num', 'sumFormat']); });
}
function exportXls(url) { location.href = ctx + '/' + url + '?' + $('#filter').serialize(); }
load();
</script>
</body>
</html>
