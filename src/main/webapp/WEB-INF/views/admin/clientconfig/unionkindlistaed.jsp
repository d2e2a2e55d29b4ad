<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>联盟游戏</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>联盟游戏</h3>
<c:choose>
	<c:when test="${act == 'add'}"><p>已添加游戏：</p></c:when>
	<c:when test="${act == 'update'}"><p>已修改游戏：</p></c:when>
	<c:when test="${act == 'delcmd'}"><p>删除以下游戏？请先在列表页把删除推送到服务器。</p></c:when>
</c:choose>
<c:if test="${not empty kindList}">
<table border="1">
	<tr><th>编号</th><th>联盟</th><th>类型</th><th>KindID</th><th>名称</th><th>排序</th></tr>
	<tr><td>${kindList.autoId}</td><td>${kindList.unionId}</td>
		<td>${kindList.typeId}<c:forEach items="${typelist}" var="t"><c:if test="${t.typeId == kindList.typeId}"> ${fn:escapeXml(t.name)}</c:if></c:forEach></td>
		<td>${kindList.kindId}</td><td>${fn:escapeXml(kindList.name)}</td><td>${kindList.sort}</td></tr>
</table>
<c:if test="${act == 'delcmd'}">
	<p><a href="${ctx}/unionkindlist/view?act=del&autoid=${kindList.autoId}&returnunid=${kindList.unionId}">确认删除</a></p>
</c:if>
<p><a href="${ctx}/unionkindlist/view?unionid=${kindList.unionId}">返回列表</a></p>
</c:if>
<c:if test="${empty kindList}"><p>无该记录</p><p><a href="${ctx}/unionkindlist/view">返回列表</a></p></c:if>
</body>
</html>
