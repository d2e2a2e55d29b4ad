<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>关键词统计</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<%@ include file="/WEB-INF/views/admin/sem/table.jsp" %>
<h3>搜索引擎关键词统计（实时）</h3>
<form id="f" class="filters" onsubmit="return false">
	日期 <input name="sdate"> 搜索引擎 <select name="searchEngine"><option value="1">1 直接访问(无关键词)</option></select>
	网站 <select name="siteId"></select>
	<button onclick="query()">查询</button> <button onclick="exportIt()">导出</button>
</form>
<h4 id="title"></h4>
<table id="t" border="1">
	<thead><tr><th>关键词</th><th>竞价关键词</th><th>总访问数</th><th>独立IP数</th><th>PC注册</th><th>手机注册</th>
		<th>PC注册占比(%)</th><th>手机注册占比(%)</th><th>展现</th><th>点击</th><th>消费</th><th>浏览</th><th>平均点击价格</th><th>平均排名</th></tr></thead>
	<tbody></tbody><tfoot></tfoot>
</table>
<script>
$('#f [name=sdate]').val(day(0));
options('#f [name=searchEngine]', 'keyword/initPage', '2');
options('#f [name=siteId]', 'sitestatis/initPage', '2');
function query() {
	post('keyword/query', formData('#f'), function (ret) {
		$('#title').text(ret.title);
		fill('#t', ret, ['keywordText', 'paidKeywordText', 'numberOfTotalVisit', 'numberOfClientIP', 'numberOfRegisterPC',
			'numberOfRegisterMB', 'registThanVisitPC', 'registThanVisitMB', 'show', 'hitNum', 'paid', 'pv', 'ave_paid', 'ave_rank']);
	});
}
function exportIt() {
	var p = formData('#f');
	download('keyword/export', {startDate: p.sdate, searchEngine: p.searchEngine, siteId: p.siteId});
}
</script>
</body>
</html>
