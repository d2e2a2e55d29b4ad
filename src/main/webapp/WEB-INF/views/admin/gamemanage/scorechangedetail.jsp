<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>用户分数变化</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>用户分数变化</h3>
<p><a href="${ctx}/record/changeinfo">返回银两流动</a></p>
<c:if test="${not empty accountslogin}">
<p>用户ID ${accountslogin.userid}，游戏ID ${accountslogin.gameid}，帐号 ${fn:escapeXml(accountslogin.account)}，昵称 ${fn:escapeXml(accountslogin.nickname)}，联盟 ${accountslogin.unionid}</p>
</c:if>
<table border="1">
	<tr><th>时间</th><th>原分数</th><th>新分数</th><th>原保险柜</th><th>新保险柜</th><th>变化</th></tr>
	<c:forEach items="${list}" var="r">
	<tr><td>${r.actiontime}</td><td>${r.score}</td><td>${r.score_new}</td><td>${r.insureScore}</td><td>${r.insureScore_new}</td><td>${r.scoreChange}</td></tr>
	</c:forEach>
</table>
</body>
</html>
