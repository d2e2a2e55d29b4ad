<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>关键词报表统计</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<%@ include file="/WEB-INF/views/admin/sem/table.jsp" %>
<h3>关键词推广报表每日汇总</h3>
<form id="f" class="filters" onsubmit="return false">
	开始 <input name="sdate"> 结束 <input name="edate">
	网站 <select name="siteId"></select> 搜索引擎 <select name="referrerId"></select> 关键词 <input name="keywordText">
	<button onclick="query()">查询</button>
</form>
<table id="t" border="1">
	<thead><tr><th>日期</th><th>展现量</th><th>点击量</th><th>消费</th><th>平均点击价格</th><th>PC注册</th><th>手机注册</th><th>注册合计</th></tr></thead>
	<tbody></tbody><tfoot></tfoot>
</table>
<script>
$('#f [name=sdate]').val(day(-7)); $('#f [name=edate]').val(day(0));
options('#f [name=siteId]', 'sitestatis/initPage', '6');
options('#f [name=referrerId]', 'keyword/initPage', '2');
function query() {
	post('kwdsts/query', formData('#f'), function (ret) {
		fill('#t', ret, ['dateId', 'showSum', 'hitNum', 'paidSum', 'paidAvg', 'registPC', 'registMB', 'registSum']);
	});
}
</script>
</body>
</html>
