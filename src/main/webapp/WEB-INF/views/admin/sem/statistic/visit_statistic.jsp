<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>访问分析</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<%@ include file="/WEB-INF/views/admin/sem/table.jsp" %>
<h3>访问分析（单日）</h3>
<form id="f" class="filters" onsubmit="return false">
	日期 <input name="startDate">
	分类 <select name="stype">
		<option value="1">浏览器</option><option value="2">操作系统</option><option value="3">地区</option>
		<option value="4">搜索引擎</option><option value="5">分辨率</option><option value="6">运营商</option>
		<option value="7">硬件型号</option><option value="8">停留时长</option></select>
	搜索引擎 <select name="referrer"><option value="">全部</option></select>
	网站 <select name="siteId"><option value="">全部</option></select>
	<button onclick="query()">查询</button>
</form>
<table id="t" border="1">
	<thead><tr><th id="stype">项目</th><th>访问数</th></tr></thead><tbody></tbody><tfoot></tfoot>
</table>
<script>
$('#f [name=startDate]').val(day(0));
$.getJSON(ctx + '/regp/getAllReferrer', function (list) {
	$.each(list, function (i, r) { $('#f [name=referrer]').append($('<option>').val(r.autoId).text(r.autoId + ' ' + r.searchEngine)); });
});
options('#f [name=siteId]', 'sitestatis/initPage');
function query() {
	post('visit/visitStatis', formData('#f'), function (ret) {
		if (!ret.isSuccess) { alert('查询失败'); return; }
		$('#stype').text(ret.stype);
		fill('#t', ret, ['columnValue', 'visitNumb']);
	});
}
</script>
</body>
</html>
