<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>访问明细</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<%@ include file="/WEB-INF/views/admin/sem/table.jsp" %>
<h3>访问明细</h3>
<form id="f" class="filters" onsubmit="return false">
	开始 <input name="sdate"> 结束 <input name="edate">
	网站 <select name="siteId"><option value="">全部</option></select>
	搜索引擎 <select name="searchEngine"><option value="">全部</option></select>
	IP <input name="clientIP">
	PC注册数 <select name="compareType"><option value="eq">=</option><option value="gt">&gt;</option><option value="lt">&lt;</option></select>
	<input name="registNum" size="3" style="width:40px">
	访问时间 <select name="sSortDir_0"><option value="">不排序</option><option value="desc">降序</option><option value="asc">升序</option></select>
	<button onclick="query()">查询</button> <button onclick="exportIt()">导出</button>
</form>
<table id="t" class="display">
	<thead><tr><th>客户端IP</th><th>地区</th><th>搜索引擎</th><th>关键词</th><th>推广网站</th><th>联盟</th><th>点击量</th>
		<th>PC注册量</th><th>手机注册量</th><th>访问时间</th></tr></thead>
</table>
<script>
var table;
$('#f [name=sdate]').val(day(0)); $('#f [name=edate]').val(day(0));
$.getJSON(ctx + '/regp/getAllSite', function (list) {
	$.each(list, function (i, s) { $('#f [name=siteId]').append($('<option>').val(s.autoId).text(s.autoId + ' ' + s.siteName)); });
});
$.getJSON(ctx + '/regp/getAllReferrer', function (list) {
	$.each(list, function (i, r) { $('#f [name=searchEngine]').append($('<option>').val(r.autoId).text(r.autoId + ' ' + r.searchEngine)); });
});
function params() {
	var p = formData('#f');
	if (p.sSortDir_0) { p.iSortCol_0 = '11'; }
	return p;
}
function query() {
	if (table) { table.fnDraw(); return; }
	table = grid('#t', 'regp/query', ['clientIP', 'ipCountry', 'referrerText', 'keywordText', 'siteName', 'unionName', 'pv',
		'registNum', 'mobileNum', 'visitTime'], params);
}
function exportIt() {
	var p = formData('#f');
	download('regp/exportDetail', {startDate: p.sdate, endDate: p.edate, siteId: p.siteId, searchEngine: p.searchEngine,
		clientIP: p.clientIP, compareType: p.compareType, registNum: p.registNum,
		sort: p.sSortDir_0 ? 'visitTime' : '', order: p.sSortDir_0});
}
query();
</script>
</body>
</html>
