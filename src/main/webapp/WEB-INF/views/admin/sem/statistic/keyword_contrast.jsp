<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>关键词对比</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<%@ include file="/WEB-INF/views/admin/sem/table.jsp" %>
<h3>关键词每日对比</h3>
<form id="f" class="filters" onsubmit="return false">
	开始 <input name="sdate"> 结束 <input name="edate">
	搜索引擎 <select name="searchEngine"></select> 网站 <select name="siteId"></select>
	关键词 <input name="keywordText">
	<button onclick="query()">查询</button> <button onclick="exportIt()">导出</button>
</form>
<h4 id="subtitle"></h4>
<table id="t" border="1">
	<thead><tr><th>日期</th><th>独立IP数</th><th>PC注册</th><th>手机注册</th></tr></thead><tbody></tbody><tfoot></tfoot>
</table>
<script>
$('#f [name=sdate]').val(day(-8)); $('#f [name=edate]').val(day(0));
options('#f [name=searchEngine]', 'keyword/initPage', '2');
options('#f [name=siteId]', 'sitestatis/initPage', '2');
function query() {
	post('keyword/contrast', formData('#f'), function (ret) {
		$('#subtitle').text(ret.subtitle);
		fill('#t', ret, ['startDate', 'numberOfClientIP', 'numberOfRegisterPC', 'numberOfRegisterMB']);
	});
}
function exportIt() {
	var p = formData('#f');
	download('keyword/export_contrast', {startDate: p.sdate, endDate: p.edate, searchEngine: p.searchEngine,
		siteId: p.siteId, keywordText: p.keywordText});
}
</script>
</body>
</html>
