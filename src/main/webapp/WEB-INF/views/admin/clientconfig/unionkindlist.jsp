<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>联盟游戏</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>联盟游戏</h3>
<form action="${ctx}/unionkindlist/view">
	联盟 <select name="unionid"><option value="0">全部</option>
	<c:forEach items="${unionwebconfig}" var="u"><option value="${u.id}" ${u.id == unionid ? 'selected' : ''}>${fn:escapeXml(u.unionname)}[${u.id}]</option></c:forEach></select>
	类型ID <input name="typeid" size="4" value="${typeid > 0 ? typeid : ''}"> <button>查看</button>
</form>
<%@ include file="push.jspf" %>
<p>类型：<c:forEach items="${typelist}" var="t">${fn:escapeXml(t.name)}[联盟${t.unionId} 类型${t.typeId}] </c:forEach></p>
<c:if test="${unionid > 0}">
<fieldset><legend>添加游戏</legend>
	<form action="${ctx}/unionkindlist/view" method="post"><input type="hidden" name="act" value="add"><input type="hidden" name="unionid" value="${unionid}">
		类型 <select name="typeid"><c:forEach items="${typelist}" var="t"><option value="${t.typeId}">${fn:escapeXml(t.name)}</option></c:forEach></select>
		KindID <input name="kindid" size="5"> 名称 <input name="gamename"> 排序 <input name="sortid" size="4"> <button>添加</button></form>
</fieldset>
</c:if>
<table border="1">
	<tr><th>编号</th><th>联盟</th><th>类型ID</th><th>KindID / 名称 / 排序</th><th>操作</th><th>推送到服务器</th></tr>
	<c:forEach items="${list}" var="k">
	<tr><td>${k.autoId}</td><td>${k.unionId}</td><td>${k.typeId}</td>
		<td><form action="${ctx}/unionkindlist/view" method="post" style="margin:0"><input type="hidden" name="act" value="update">
			<input type="hidden" name="autoid" value="${k.autoId}"><input type="hidden" name="unionid" value="${k.unionId}">
			<input name="kindid" value="${k.kindId}" size="5"> <input name="gamename" value="${fn:escapeXml(k.name)}"> <input name="sortid" value="${k.sort}" size="4"> <button>修改</button></form></td>
		<td><a href="${ctx}/unionkindlist/view?act=delcmd&autoid=${k.autoId}&unionid=${k.unionId}">删除</a></td>
		<td><button onclick="push('kindlist', 'add', ${k.autoId})">添加</button> <button onclick="push('kindlist', 'update', ${k.autoId})">更新</button>
			<button onclick="push('kindlist', 'delcmd', ${k.autoId})">删除</button></td></tr>
	</c:forEach>
</table>
<fieldset><legend>复制游戏</legend>
	<form action="${ctx}/unionkindlist/view" method="post"><input type="hidden" name="act" value="copy">
		从联盟 <input name="fromunionid" size="6" value="${unionid > 0 ? unionid : ''}"> 复制到联盟 <input name="tounionid" size="6"> <button>复制</button></form>
</fieldset>
</body>
</html>
