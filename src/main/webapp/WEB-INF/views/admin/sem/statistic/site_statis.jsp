<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>推广网站统计</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<%@ include file="/WEB-INF/views/admin/sem/table.jsp" %>
<h3>推广网站每日统计</h3>
<form id="f" class="filters" onsubmit="return false">
	开始 <input name="sdate"> 结束 <input name="edate"> 网站 <select name="siteId"></select>
	搜索引擎 <select name="searchEngine"><option value="">全部</option><option value="1">1 直接访问</option></select>
	<button onclick="query()">查询</button> <button onclick="exportIt()">导出</button>
</form>
<h4 id="title"></h4>
<table id="t" border="1">
	<thead><tr><th>日期</th><th>访问数</th><th>PC注册人数</th><th>手机注册人数</th><th>PC充值</th><th>手机充值</th><th>总充值</th>
		<th>PC注册数占比(%)</th><th>手机注册数占比(%)</th></tr></thead>
	<tbody></tbody><tfoot></tfoot>
</table>
<script>
$('#f [name=sdate]').val(day(-7)); $('#f [name=edate]').val(day(-1));
options('#f [name=siteId]', 'sitestatis/initPage', '2');
options('#f [name=searchEngine]', 'keyword/initPage');
function query() {
	post('sitestatis/query', formData('#f'), function (ret) {
		$('#title').text(ret.title);
		fill('#t', ret, ['dateId', 'numberOfClientIP', 'numberOfRegisterPC', 'numberOfRegisterMB', 'payOfPC', 'payOfMB',
			'payOfTotal', 'registThanVisitPC', 'registThanVisitMB']);
	});
}
function exportIt() {
	var p = formData('#f');
	download('sitestatis/export', {startDate: p.sdate, endDate: p.edate, searchEngine: p.searchEngine, siteId: p.siteId});
}
</script>
</body>
</html>
