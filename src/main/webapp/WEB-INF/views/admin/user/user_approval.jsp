<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>账户中心</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>账户中心</h3>
<form action="${ctx}/accapr/accountcenter">用户ID <input name="userid" value="${fn:escapeXml(userid)}"> <button>查看</button></form>
<c:choose>
<c:when test="${empty userObj}"><p>没有这个用户。</p></c:when>
<c:otherwise>
<c:set var="u" value="${userObj}" />
<table border="1">
	<tr><th>用户ID</th><td>${u.userId}</td><th>游戏ID</th><td>${u.gameId}</td><th>账号</th><td>${fn:escapeXml(u.account)}</td><th>昵称</th><td>${fn:escapeXml(u.nickName)}</td></tr>
	<tr><th>状态</th><td>${u.enable ? '正常' : '已锁定'}</td><th>金币</th><td>${u.gamescoreInfo.score}</td><th>保险柜</th><td>${u.gamescoreInfo.insureScore}</td>
		<th>注册</th><td>${u.accountsInfo.regDateStr} ${u.accountsInfo.regArea}</td></tr>
</table>
<p><button onclick="post('accapr/lock', {userid: '${u.userId}'}, function (r) { show(r); location.reload(); })">${u.enable ? '锁定' : '解锁'}</button>
	<a href="${ctx}/acclogin/accinfo?userid=${u.userId}">详情与修改</a></p>
<ul>
	<li><a href="${ctx}/accapr/paginate?modalTitle=${fn:escapeXml('同机器码账号')}&filterField=5&filterValue=${fn:escapeXml(u.machineSerial)}">同机器码账号</a></li>
	<li><a href="${ctx}/accapr/paginate?modalTitle=${fn:escapeXml('同注册码账号')}&filterField=8&filterValue=${fn:escapeXml(u.regGuid)}">同注册码账号</a></li>
	<li><a href="${ctx}/accapr/paginate?modalTitle=${fn:escapeXml('同注册IP账号')}&filterField=6&filterValue=${fn:escapeXml(u.accountsInfo.registerIp)}">同注册IP账号</a></li>
	<li><a href="${ctx}/userenter/paginate?userid=${u.userId}">进入游戏记录</a></li>
	<li><a href="${ctx}/userleave/paginate?userid=${u.userId}">离开游戏记录</a></li>
	<li><a href="${ctx}/userinsure/paginate?userid=${u.userId}">保险柜交易记录</a></li>
	<li><a href="${ctx}/usergift/paginate?userid=${u.userId}">金币收入记录</a></li>
</ul>
</c:otherwise>
</c:choose>
</body>
</html>
