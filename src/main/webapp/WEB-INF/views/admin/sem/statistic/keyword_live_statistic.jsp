<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>关键词实时统计</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<%@ include file="/WEB-INF/views/admin/sem/table.jsp" %>
<h3>关键词实时统计（按小时）</h3>
<form id="f" class="filters" onsubmit="return false">
	从 <input name="s" style="width:170px"> 到 <input name="e" style="width:170px">（空 = 上一个整点小时）
	搜索引擎 <select name="searchEngine"><option value="1">1 直接访问(无关键词)</option></select>
	网站 <select name="siteId"></select>
	排序 <select name="iSortCol_0"><option value="">默认</option><option value="1">总访问数</option>
		<option value="6">7天内充值</option><option value="7">30天充值</option><option value="8">总充值</option></select>
	<select name="sSortDir_0"><option value="desc">降序</option><option value="asc">升序</option></select>
	<button onclick="query()">查询</button> <button onclick="exportIt()">导出</button>
</form>
<h4 id="title"></h4>
<table id="t" border="1">
	<thead><tr><th>关键词</th><th>总访问数</th><th>独立IP数</th><th>PC注册</th><th>手机注册</th><th>实时充值</th>
		<th>7天内充值</th><th>30天充值</th><th>总充值</th></tr></thead>
	<tbody></tbody><tfoot></tfoot>
</table>
<script>
$('#f [name=s]').val(day(0) + ' 00:00:00');
$('#f [name=e]').val(day(1) + ' 00:00:00');
options('#f [name=searchEngine]', 'keyword/initPage', '2');
options('#f [name=siteId]', 'sitestatis/initPage', '2');
function params() {
	var p = formData('#f');
	return {regDateRange: p.s && p.e ? p.s + '&' + p.e : '', searchEngine: p.searchEngine, siteId: p.siteId,
		iSortCol_0: p.iSortCol_0, sSortDir_0: p.sSortDir_0};
}
function query() {
	post('keyword/statistic/live', params(), function (ret) {
		$('#title').text(ret.title);
		fill('#t', ret, ['keywordText', 'numberOfTotalVisit', 'numberOfClientIP', 'numberOfRegisterPC', 'numberOfRegisterMB',
			'payOfActual', 'payOfSevenDays', 'payOfThirtyDays', 'payOfTotal']);
	});
}
function exportIt() {
	download('keyword/statistic/live/export', params());
}
</script>
</body>
</html>
