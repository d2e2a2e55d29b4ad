<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>账号详情</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>账号详情</h3>
<form action="${ctx}/acclogin/accinfo">用户ID <input name="userid" value="${fn:escapeXml(param.userid)}"> <button>查看</button></form>
<c:choose>
<c:when test="${empty accitem}"><p>没有这个用户。</p></c:when>
<c:otherwise>
<c:set var="uid" value="${accitem.userId}" />
<p><a href="${ctx}/accapr/accountcenter?userid=${uid}">账户中心</a> | <a href="${ctx}/userenter/paginate?userid=${uid}">进入游戏记录</a> |
	<a href="${ctx}/userleave/paginate?userid=${uid}">离开游戏记录</a> | <a href="${ctx}/userinsure/paginate?userid=${uid}">保险柜记录</a> |
	<a href="${ctx}/usergift/paginate?userid=${uid}">金币收入记录</a></p>
<table border="1">
	<tr><th>用户ID</th><td>${uid}</td><th>游戏ID</th><td>${accitem.gameId}</td><th>账号</th><td>${fn:escapeXml(accitem.account)}</td></tr>
	<tr><th>昵称</th><td>${fn:escapeXml(accitem.nickName)}</td><th>启用</th><td>${accitem.enable ? '是' : '否'}</td><th>注册平台</th><td>${accitem.regPlat}</td></tr>
	<tr><th>渠道</th><td>${accitem.unid}</td><th>子渠道</th><td>${accitem.childunid}</td><th>推广人</th><td>${accitem.spreaderId}</td></tr>
	<tr><th>机器码</th><td>${accitem.machineSerial}</td><th>注册码</th><td>${accitem.regGuid}</td><th>锁定机器</th><td>${accitem.moorMachine ? '是' : '否'}</td></tr>
	<tr><th>注册时间</th><td>${accitem.accountsInfo.regDateStr}</td><th>注册IP</th><td>${accitem.accountsInfo.registerIp} ${accitem.accountsInfo.regArea}</td>
		<th>最后登录</th><td>${accitem.accountsInfo.lastDateStr} ${accitem.accountsInfo.lastLoginIp} ${accitem.accountsInfo.lastLoginArea}</td></tr>
	<tr><th>金币</th><td>${accitem.gamescoreInfo.score}</td><th>保险柜</th><td>${accitem.gamescoreInfo.insureScore}</td><th>税收</th><td>${accitem.gamescoreInfo.revenue}</td></tr>
	<tr><th>胜/负/和/逃</th><td>${accitem.gamescoreInfo.winCount}/${accitem.gamescoreInfo.lostCount}/${accitem.gamescoreInfo.drawCount}/${accitem.gamescoreInfo.fleeCount}</td>
		<th>登录次数</th><td>${accitem.gamescoreInfo.allLogonTimes}</td><th>在线/游戏时长(秒)</th><td>${accitem.gamescoreInfo.onLineTimeCount}/${accitem.gamescoreInfo.playTimeCount}</td></tr>
	<tr><th>账号状态</th><td>返回值 ${accountStatus.returnValue}，${accountStatus.isGuestStatus == 1 ? '游客' : '正式账号'}</td>
		<th>登录密码</th><td>${fn:escapeXml(originPwd)}</td><th>保险柜密码</th><td>${fn:escapeXml(originBoxPwd)}</td></tr>
	<tr><th>会员</th><td>${accountRight.memberOrder} (到期 ${accountRight.memberOverDate})</td><th>手机</th><td>${exitem.mobiles} ${exitem.mobileBind ? '已绑定' : ''}</td>
		<th>微信</th><td>${wechat.openIds} ${wechat.enable ? '已绑定' : ''}</td></tr>
	<tr><th>安全信息</th><td colspan="5">${fn:escapeXml(accountSafe.name)} ${accountSafe.card} ${accountSafe.mobilePhone} ${accountSafe.email} QQ ${accountSafe.qq}
		${accountSafe.proinces} ${accountSafe.city} ${fn:escapeXml(accountSafe.address)}</td></tr>
	<tr><th>登录IP记录</th><td colspan="5">上次 ${loginips.lastLoginIp} ${loginips.lastLoginProvince}，本次 ${loginips.currLoginIp} ${loginips.currLoginProvince}</td></tr>
	<tr><th>冻结</th><td colspan="5"><c:choose><c:when test="${empty accountFreeze}">未冻结</c:when>
		<c:otherwise>冻结 ${accountFreeze.freezeHour} 小时，原因 ${accountFreeze.reasonId}，时间 ${accountFreeze.collectDate}</c:otherwise></c:choose></td></tr>
	<tr><th>登录服务器</th><td colspan="5"><c:forEach items="${cmdserver}" var="s">${s.wanIp}:${s.port}${s.disable ? '(停用)' : ''} </c:forEach></td></tr>
</table>
<fieldset><legend>冻结 / 解冻</legend>
	小时 <input id="hourint" value="24" size="4"> 原因 <select id="reasonid"><option value="1">违规</option><option value="2">盗号</option><option value="3">其他</option></select>
	<button onclick="post('acclogin/freeze', {userid: '${uid}', act: 'freeze', hourint: $('#hourint').val(), reasonid: $('#reasonid').val()}, done)">冻结</button>
	<button onclick="post('acclogin/freeze', {userid: '${uid}', act: 'unfreeze'}, done)">解冻</button>
</fieldset>
<fieldset><legend>修改昵称</legend>
	<input id="nick"> <button onclick="post('acclogin/modifynick', {userid: '${uid}', nick: $('#nick').val()}, done)">修改</button>
</fieldset>
<fieldset><legend>密码</legend>
	新登录密码 <input id="pwd"> <button onclick="post('acclogin/modifypwd', {userid: '${uid}', pwd: $('#pwd').val()}, done)">修改登录密码</button>
	<button onclick="post('acclogin/initboxpwd', {userid: '${uid}'}, done)">保险柜密码重置为888888</button>
</fieldset>
<script>
function done(r) {
	alert(r.msg + (r.pwd ? '\n密文：' + r.pwd.replace(/<!--.*-->/, '') : ''));
	if (r.code === 0) { location.reload(); }
}
</script>
</c:otherwise>
</c:choose>
</body>
</html>
