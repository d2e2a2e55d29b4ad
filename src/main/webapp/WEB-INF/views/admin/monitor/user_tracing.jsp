<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>注册用户付费跟踪</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>注册用户付费跟踪</h3>
<p>注册日期 ${fn:escapeXml(dateid)}，联盟 ${fn:escapeXml(unid)}，子联盟 ${fn:escapeXml(childunid)}（有手机充值时只列手机充值）</p>
<form id="f" onsubmit="return false">
	<input type="hidden" name="regDate" value="${fn:escapeXml(dateid)}">
	<input type="hidden" name="unid" value="${fn:escapeXml(unid)}"><input type="hidden" name="childunid" value="${fn:escapeXml(childunid)}">
	充值日期 从 <input name="s" placeholder="默认注册日"> 到 <input name="e" placeholder="默认注册后20天">
	<button onclick="table.fnDraw()">查询</button>
</form>
<table id="t" class="display">
	<thead><tr><th>日期</th><th>手机充值</th><th>PC充值</th></tr></thead>
</table>
<script>
var table = grid('#t', 'monitor/regusers/trace', ['dateid', 'mbTotalPay', 'pcTotalPay'], function () {
	var p = formData('#f');
	return {regDate: p.regDate, unid: p.unid, childunid: p.childunid, regDateRange: p.s && p.e ? p.s + '&' + p.e : ''};
});
</script>
</body>
</html>
