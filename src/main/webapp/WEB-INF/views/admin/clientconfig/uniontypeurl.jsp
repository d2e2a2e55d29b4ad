<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>联盟类型链接</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>联盟类型链接</h3>
<form action="${ctx}/uniontypeurl">
	联盟 <select name="unionid"><option value="0">全部</option>
	<c:forEach items="${unionwebconfig}" var="u"><option value="${u.id}" ${u.id == unionid ? 'selected' : ''}>${fn:escapeXml(u.unionname)}[${u.id}]</option></c:forEach></select>
	<button>查看</button>
</form>
<%@ include file="push.jspf" %>
<fieldset><legend>添加/修改（编号为空时添加）</legend>
	<form action="${ctx}/uniontypeurl" method="post"><input type="hidden" name="act" value="ae">
		编号 <input name="autoid" id="autoid" size="4"> 联盟ID <input name="unionid" id="unionid" size="4" value="${unionid > 0 ? unionid : ''}">
		类型 <select name="typeid" id="typeid"><option value="3">3 主界面/大厅广告</option><option value="6">6 子界面广告</option><option value="9">9 房间广告</option></select>
		名称 <input name="name" id="name"> 地址 <input name="urladdr" id="urladdr" size="30">
		打开方式 <select name="target" id="target"><option>BROWSER</option><option>VIEW</option></select> 排序 <input name="sort" id="sort" size="3">
		<button>保存</button></form>
</fieldset>
<table border="1">
	<tr><th>编号</th><th>联盟</th><th>类型</th><th>名称</th><th>地址</th><th>打开方式</th><th>排序</th><th>操作</th><th>推送到服务器</th></tr>
	<c:forEach items="${list}" var="u">
	<tr><td>${u.autoId}</td><td>${u.unionId}</td><td>${u.typeId}</td><td>${fn:escapeXml(u.name)}</td><td>${fn:escapeXml(u.urlAddr)}</td><td>${u.target}</td><td>${u.sort}</td>
		<td><button onclick="edit(${u.autoId}, ${u.unionId}, ${u.typeId}, '${fn:escapeXml(u.name)}', '${fn:escapeXml(u.urlAddr)}', '${u.target}', ${u.sort})">编辑</button></td>
		<td><button onclick="push('typeurl', 'add', ${u.autoId})">添加</button> <button onclick="push('typeurl', 'update', ${u.autoId})">更新</button>
			<button onclick="push('typeurl', 'delcmd', ${u.autoId})">删除</button></td></tr>
	</c:forEach>
</table>
<script>
function edit(id, unionid, typeid, name, url, target, sort) {
	$('#autoid').val(id); $('#unionid').val(unionid); $('#typeid').val(typeid); $('#name').val(name); $('#urladdr').val(url);
	$('#target').val(target); $('#sort').val(sort);
}
</script>
</body>
</html>
