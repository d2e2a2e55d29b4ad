<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>平台注册小时统计</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>平台注册小时统计</h3>
<form id="q" action="${ctx}/reghourcount/view">
	联盟 <select name="unionid"><option value="0">全部</option>
	<c:forEach items="${unionwebconfig}" var="u"><option value="${u.id}" ${u.id == unionid ? 'selected' : ''}>${fn:escapeXml(u.unionname)}[${u.id}]</option></c:forEach></select>
	类型 <select name="types"><option value="1" ${types == 1 ? 'selected' : ''}>注册数</option><option value="2" ${types == 2 ? 'selected' : ''}>注册IP数</option>
		<option value="3" ${types == 3 ? 'selected' : ''}>注册机器数</option></select>
	从 <input name="beginTime" value="${param.beginTime}" placeholder="yyyy-MM-dd" size="10"> 往前到 <input name="endTime" value="${param.endTime}" placeholder="yyyy-MM-dd" size="10">
	<input type="hidden" name="dateidsarray" id="dateidsarray">
	<br>显示的日期:
	<c:forEach items="${datedayid}" var="d">
		<c:set var="on" value="false" /><c:forEach items="${dateidarr}" var="s"><c:if test="${s == d}"><c:set var="on" value="true" /></c:if></c:forEach>
		<label><input type="checkbox" class="day" value="${d}" ${on ? 'checked' : ''}>${d}</label>
	</c:forEach>
	<button onclick="$('#dateidsarray').val($('.day:checked').map(function () { return this.value; }).get().join(','))">查询</button>
</form>
<form action="${ctx}/reghourcount/view" method="post">
	<input type="hidden" name="act" value="form"> 重新统计日期 <input name="daytime" placeholder="yyyy-MM-dd（空为今天）" size="14"> <button>统计</button>
</form>
<%@ include file="chart.jspf" %>
</body>
</html>
