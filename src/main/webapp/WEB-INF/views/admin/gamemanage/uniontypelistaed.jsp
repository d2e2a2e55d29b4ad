<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>联盟游戏类型</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>联盟游戏类型</h3>
<c:choose>
	<c:when test="${act == 'add'}"><p>已添加类型：</p></c:when>
	<c:when test="${act == 'update'}"><p>已修改类型：</p></c:when>
	<c:when test="${act == 'delcmd'}"><p>删除以下类型？请先在列表页把删除推送到服务器。</p></c:when>
</c:choose>
<c:if test="${not empty typelist}">
<table border="1">
	<tr><th>编号</th><th>联盟</th><th>类型ID</th><th>名称</th><th>排序</th></tr>
	<tr><td>${typelist.autoId}</td><td>${typelist.unionId}</td><td>${typelist.typeId}</td><td>${fn:escapeXml(typelist.name)}</td><td>${typelist.sort}</td></tr>
</table>
<c:if test="${act == 'delcmd'}">
	<p><a href="${ctx}/uniontype/view?act=del&autoid=${typelist.autoId}&returnunid=${returnunid}">确认删除</a></p>
</c:if>
</c:if>
<c:if test="${empty typelist}"><p>无该记录</p></c:if>
<p><a href="${ctx}/uniontype/view?unionid=${returnunid}">返回列表</a></p>
</body>
</html>
