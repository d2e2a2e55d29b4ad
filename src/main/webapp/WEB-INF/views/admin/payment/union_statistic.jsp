<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>渠道数据统计</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>渠道数据统计（每日注册与充值）</h3>
<form id="filter" onsubmit="table.fnDraw(); return false">
	日期 <input name="startDate" type="date"> 至 <input name="endDate" type="date">（默认最近7天）
	平台ID <input name="unid" size="4"> 子平台ID <input name="subunid" size="4"> <button>统计</button>
</form>
<table id="list" class="display">
	<thead><tr><th>日期</th><th>注册</th><th>充值</th></tr></thead>
</table>
<script>
var table = grid('#list', 'union/statistic/query', ['date', 'totalReg', 'totalPay'], function () { return formData('#filter'); });
</script>
</body>
</html>
