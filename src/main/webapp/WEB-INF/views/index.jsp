<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>菜单</title>
<style>body{font-family:sans-serif} li{margin:2px 0}</style></head>
<body>
<h2>运营管理后台</h2>
<p>${sessionScope.current_user.realName} (${sessionScope.current_user.userName}) | <a href="${ctx}/logout">退出</a></p>

<h3>系统管理</h3>
<ul>
	<li><a href="${ctx}/sysmanage/sysusers">后台用户</a></li>
	<li><a href="${ctx}/role/rolepage">角色管理</a></li>
	<li><a href="${ctx}/admin/rabclist">权限管理</a></li>
	<li><a href="${ctx}/robot/view">机器人分配</a></li>
	<li><a href="${ctx}/server/list">SLG登录服务器</a></li>
</ul>
<%@ include file="menu/devcontext.jsp" %>
<%@ include file="menu/gamemanage.jsp" %>
<%@ include file="menu/payment.jsp" %>
<%@ include file="menu/paymentb.jsp" %>
<%@ include file="menu/supers.jsp" %>
<%@ include file="menu/sem.jsp" %>
<%@ include file="menu/user.jsp" %>

</body>
</html>
